package app.network;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.response.burst.BurstDetailResult;
import com.dravator.basic.dao.model.response.burst.MyBurstResult;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The news-tip ("burst") API that BurstManager calls: the user's own tips, one tip's detail, and
 * sending a new tip with its pictures or video as a multipart body.
 */
public interface BurstApi {

    @FormUrlEncoded
    @POST("burstapi/api/burst/getBurstDetail")
    Call<BurstDetailResult> getBurstDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("burstapi/api/burst/getMyBurstList")
    Call<MyBurstResult> getMyBurst(@FieldMap Map<String, String> params);

    @POST("burstapi/api/burst/submit")
    Call<CommonResponse> uploadBurstInfo(@Body RequestBody body);
}
