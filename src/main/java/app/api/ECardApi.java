package app.api;

import com.dravator.basic.common.base.BaseResponse3;
import com.dravator.basic.dao.model.params.hz.ECardParam;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The e-card calls: whether the user's e-card payment is open, and the e-card's data. The paths
 * are this interface's.
 */
public interface ECardApi {

    @FormUrlEncoded
    @POST("ecardapi/api/ecard/checkPayStatus")
    Observable<BaseResponse3<Boolean>> checkPayStatus(@Field("userId") String userId);

    @POST("ecardapi/api/ecard/getECard")
    Observable<BaseResponse3<HashMap<String, String>>> getECard(@Body ECardParam param);
}
