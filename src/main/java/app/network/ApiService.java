package app.network;

import com.dravator.basic.dao.model.response.user.ServiceNoChildResult;

import retrofit2.http.Header;

import retrofit2.http.Query;

import retrofit2.http.Body;

import okhttp3.RequestBody;

import com.dravator.basic.dao.model.response.user.UploadHeadImgResult;

import com.dravator.basic.dao.model.response.user.SignInActivityResponse;

import com.dravator.basic.dao.model.response.user.ZalleroResponse;
import com.dravator.basic.dao.model.response.user.ZalleroResultResponse;

import com.dravator.basic.dao.model.response.user.XwmUserResponse;

import com.dravator.basic.dao.model.response.user.TranslatorMsgDetailResponse;

import com.dravator.basic.dao.model.response.user.TownListResponse;

import com.dravator.basic.dao.model.response.user.RealNameAuthenticationResponse;

import com.dravator.basic.dao.model.response.user.PushMessageDetailResponse;

import com.dravator.basic.dao.model.response.user.BindRankModularData;

import com.dravator.basic.dao.model.response.user.AppServiceResult;

import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import java.util.List;

import com.dravator.basic.dao.model.response.alireview.AliTokenResponse;

import retrofit2.http.QueryMap;

import retrofit2.Call;

import okhttp3.ResponseBody;

import com.dravator.basic.dao.model.response.user.PersonalIntegralResponse;

import com.dravator.basic.dao.model.response.user.LoginResult;
import com.dravator.basic.dao.model.response.user.ThirdLoginResult;
import com.dravator.basic.dao.model.response.user.TranslationMsgListResult;
import com.dravator.basic.dao.model.response.user.PushMessageListResult;
import com.dravator.basic.dao.model.response.user.BindPhoneResult;
import com.dravator.basic.dao.model.response.user.IsNeedMergeResult;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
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

    /** Reports that the app was opened (version, market, brand). */
    @FormUrlEncoded
    @POST("userapi/api/app/openApp")
    Observable<CommonResponse> openApp(@FieldMap HashMap<String, String> params);

    /** Signs in with a phone number and a verification code. */
    @FormUrlEncoded
    @POST("userapi/api/user/loginByCode")
    Call<LoginResult> loginByCode(@FieldMap HashMap<String, String> params);

    /** Signs in with a user name and password. */
    @FormUrlEncoded
    @POST("userapi/api/user/login")
    Call<LoginResult> login(@FieldMap HashMap<String, String> params);

    /** Signs in with a third-party account (WeChat, QQ, Weibo) after the platform authorised it. */
    @FormUrlEncoded
    @POST("userapi/api/user/thirdLogin")
    Observable<ThirdLoginResult> thirdLogin(@FieldMap HashMap<String, String> params);

    /** Signs in with the carrier's one-tap token. */
    @FormUrlEncoded
    @POST("userapi/api/user/oneLogin")
    Observable<LoginResult> oneLogin(@FieldMap HashMap<String, String> params);

    /** Changes the signed-in user's name, sex or head picture. */
    @FormUrlEncoded
    @POST("userapi/api/user/modifyUserInfo")
    Call<CommonResponse> modifyUserInfo(@FieldMap HashMap<String, String> params);

    /** Stops sharing a reporter's location (sent when the reporter logs out). */
    @FormUrlEncoded
    @POST("userapi/api/reporter/cancelLocation")
    Observable<CommonResponse> cancelReporterLocation(@FieldMap HashMap<String, String> params);

    /** Sets a new password for a phone number, with the code sent to it. */
    @FormUrlEncoded
    @POST("userapi/api/user/retrievePwd")
    Call<CommonResponse> retrievePwd(@FieldMap HashMap<String, String> params);

    /** Changes the signed-in user's password, given the old one. */
    @FormUrlEncoded
    @POST("userapi/api/user/modifyPwd")
    Call<CommonResponse> modifyPwd(@FieldMap HashMap<String, String> params);

    /** Binds a phone number to the signed-in account, with the code sent to it. */
    @FormUrlEncoded
    @POST("userapi/api/user/bindPhone")
    Call<BindPhoneResult> bindPhone(@FieldMap HashMap<String, String> params);

    /** Changes the signed-in account's phone number, with the code sent to the new one. */
    @FormUrlEncoded
    @POST("userapi/api/user/changePhone")
    Call<CommonResponse> changePhone(@FieldMap HashMap<String, String> params);

    /** Whether a phone number already belongs to an account ("isReg" 1) or is free (0). */
    @FormUrlEncoded
    @POST("userapi/api/user/isNeedMerge")
    Call<IsNeedMergeResult> isNeedMerge(@FieldMap HashMap<String, String> params);

    /** Sends the user's feedback (its text and type). */
    @FormUrlEncoded
    @POST("userapi/api/user/feedback")
    Call<CommonResponse> feedback(@FieldMap HashMap<String, String> params);

    /** Sends the user's feedback with pictures (a multipart body). */
    @POST("userapi/api/user/feedback")
    Call<CommonResponse> feedbackWithFiles(@Body RequestBody body);

    /** A page of the push messages the user received, newest first. */
    @FormUrlEncoded
    @POST("userapi/api/push/getPushMessageList")
    Call<PushMessageListResult> getPushMessageList(@FieldMap HashMap<String, String> params);

    /** A page of the translation service's messages to a phone number, newest first. */
    @FormUrlEncoded
    @POST("userapi/api/message/getTranslatorMsgList")
    Call<TranslationMsgListResult> getTranslatorMsgList(@FieldMap HashMap<String, String> params);

    /** Signs the user out. */
    @FormUrlEncoded
    @POST("userapi/api/user/logout")
    Call<CommonResponse> logout(@FieldMap HashMap<String, String> params);

    /** Sends a verification code to a phone number. */
    @FormUrlEncoded
    @POST("userapi/api/user/sendCode")
    Call<CommonResponse> sendCode(@FieldMap HashMap<String, String> params);

    /** The user's points and their records. */
    @GET("integralapi/api/integral/getPersonalIntegral")
    Call<PersonalIntegralResponse> getPersonalIntegral(@QueryMap HashMap<String, String> params);

    /** Checks the signed-in user's password. */
    @FormUrlEncoded
    @POST("userapi/api/user/checkPassword")
    Observable<CommonResponse> checkPassword(@FieldMap HashMap<String, String> params);

    /** Checks a text (a nickname) against the banned words. */
    @FormUrlEncoded
    @POST("supervisionapi/words/checkText")
    Observable<CommonResponse> checkText(@FieldMap HashMap<String, String> params);

    /** The token for the content scan service. */
    @FormUrlEncoded
    @POST("auxiliaryapi/api/ali/getToken")
    Call<AliTokenResponse> getAliToken(@FieldMap HashMap<String, String> params);

    /** The app's service groups. */
    @FormUrlEncoded
    @POST("serviceapi/api/service/getAppServiceList")
    Observable<AppServiceResult> getAppServiceList(@FieldMap HashMap<String, String> params);

    /** The app's services, grouped, for the home page. */
    @FormUrlEncoded
    @POST("serviceapi/api/service/getAppServices")
    Observable<AppServiceResult> getAppServices(@FieldMap HashMap<String, String> params);

    /** The site's service groups. */
    @FormUrlEncoded
    @POST("serviceapi/api/service/getServiceList")
    Observable<AppServiceResult> getServiceList(@FieldMap HashMap<String, String> params);

    /** The site's services, grouped. */
    @FormUrlEncoded
    @POST("serviceapi/api/service/getServices")
    Observable<AppServiceResult> getServices(@FieldMap HashMap<String, String> params);

    /** Binds the user to a street or cottage. */
    @FormUrlEncoded
    @POST("userapi/api/user/bindRankModilar")
    Observable<BaseResponse> bindRankModilar(@FieldMap HashMap<String, String> params);

    /** The street-binding template (a JSON file at a whole URL). */
    @GET
    Observable<BindRankModilarConfig> getBindRankModilarConfig(@Url String url);

    /** The street or cottage the user is bound to. */
    @FormUrlEncoded
    @POST("userapi/api/user/getBindRankModular")
    Observable<BindRankModularData> getBindRankModular(@FieldMap HashMap<String, String> params);

    /** The streets or cottages the user may bind to. */
    @FormUrlEncoded
    @POST("userapi/api/user/getBindRankModularData")
    Observable<BindRankModularData> getBindRankModularData(@FieldMap HashMap<String, String> params);

    /** The street the user is bound to. */
    @FormUrlEncoded
    @POST("userapi/api/user/getUserBindStreet")
    Observable<BindRankModularData> getUserBindStreet(@FieldMap HashMap<String, String> params);

    /** One push message. */
    @FormUrlEncoded
    @POST("userapi/api/push/getPushMessageDetail")
    Observable<PushMessageDetailResponse> getPushMessageDetail(@FieldMap HashMap<String, String> params);

    /** The towns (streets) to bind to. */
    @FormUrlEncoded
    @POST("userapi/api/user/getTownList")
    Observable<TownListResponse> getTownList(@FieldMap HashMap<String, String> params);

    /** One message of the translation service. */
    @FormUrlEncoded
    @POST("userapi/api/message/getTranslatorMsgDetail")
    Observable<TranslatorMsgDetailResponse> getTranslatorMsgDetail(@FieldMap HashMap<String, String> params);

    /** The signed-in user's info for the web pages. */
    @FormUrlEncoded
    @POST("userapi/api/user/getXwmUserInfo")
    Observable<XwmUserResponse> getXwmUserInfo(@FieldMap HashMap<String, String> params);

    /** Sends the user's real name and id number for verification. */
    @FormUrlEncoded
    @POST("userapi/api/user/realNameAuthentication")
    Observable<RealNameAuthenticationResponse> realNameAuthentication(@FieldMap HashMap<String, String> params);

    /** Reports the device's address. */
    @FormUrlEncoded
    @POST("userapi/api/user/reportAddressInfo")
    Observable<CommonResponse> reportAddressInfo(@FieldMap HashMap<String, String> params);

    /** Reports the device's info. */
    @FormUrlEncoded
    @POST("userapi/api/user/reportDeviceInfo")
    Observable<CommonResponse> reportDeviceInfo(@FieldMap HashMap<String, String> params);

    /** Asks for a token of the identity verification. */
    @FormUrlEncoded
    @POST("userapi/api/user/applyCertToken")
    Observable<ZalleroResponse> applyCertToken(@FieldMap HashMap<String, String> params);

    /** The state of the identity verification of a token. */
    @FormUrlEncoded
    @POST("userapi/api/user/queryCertResult")
    Observable<ZalleroResultResponse> queryAuthResult(@FieldMap HashMap<String, String> params);

    /** The sign-in activity's rules (a JSON file at a whole URL). */
    @GET
    Observable<List<ActivitySignInRuleBean>> getSignInRuleList(@Url String url);

    /** The user's state in a sign-in activity, at a whole URL. */
    @GET
    Observable<SignInActivityResponse> getSignInSimpleInfo(@Url String url, @Query("memberId") String memberId, @Query("id") String id);

    /** Uploads the user's head picture (a multipart body). */
    @POST("userapi/api/user/uploadHeadImg")
    Observable<UploadHeadImgResult> uploadImage(@Body RequestBody body);

    /** Sets whether the user gets personal recommendations, on the recommendation host named by the header. */
    @FormUrlEncoded
    @POST("recommend/setRecommendSwitch")
    Observable<BaseResponse> setRecommendSwitch(@Header("BaseUrlName") String baseUrl, @FieldMap HashMap<String, String> params);

    /** The services of a group that has no child groups. */
    @FormUrlEncoded
    @POST("serviceapi/api/service/getServiceNoChild")
    Observable<ServiceNoChildResult> getServiceNoChildList(@FieldMap HashMap<String, String> params);
}
