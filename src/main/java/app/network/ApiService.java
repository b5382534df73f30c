package app.network;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.model.response.user.BindRankModilarConfig;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.model.response.user.VerifyAnHuiCodeResponse;
import com.dravator.basic.dao.model.response.user.VerifyCodeResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The user API calls on the content server: the signed-in user's info, online-time reports and
 * the QR/verification codes scanned in the app. The paths are this interface's.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("userapi/api/user/getUserInfo")
    Observable<UserInfoBean> getUserInfo(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("userapi/api/integral/reportOnlineTime")
    Observable<BaseResponse> reportOnlineTime(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("userapi/api/user/verifyAnHuiCode")
    Observable<VerifyAnHuiCodeResponse> verifyAnHuiCode(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("userapi/api/user/verifyQrCode")
    Observable<VerifyCodeResponse> verifyQrCode(@FieldMap HashMap<String, String> params);

    /** The street-binding template (a JSON file at a whole URL). */
    @GET
    Observable<BindRankModilarConfig> getTemplateJson(@Url String url);
}
