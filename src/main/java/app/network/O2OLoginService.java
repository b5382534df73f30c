package app.network;

import com.dravator.basic.dao.model.others.O2OLoginExchangeResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account exchange on the content server: for the application named (the cloud-coin shop),
 * a time-stamped proof of the signed-in account, which the cloud-coin counting registers for its
 * unique id. The path is assumed after the user API's calls.
 */
public interface O2OLoginService {

    @FormUrlEncoded
    @POST("userapi/api/user/o2oLoginExchange")
    Observable<O2OLoginExchangeResponse> o2oLoginExchange(@FieldMap Map<String, String> params);
}
