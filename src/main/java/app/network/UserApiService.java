package app.network;

import com.dravator.basic.dao.model.response.user.UserInfoBean;

import retrofit2.http.Url;

import retrofit2.Call;

import com.dravator.basic.dao.model.response.subscribe.UploadMediaIconUrlResponse;

import com.dravator.basic.dao.model.response.subscribe.ReadAuditResponse;

import com.dravator.basic.dao.model.response.subscribe.QuestionPraiseResponse;

import com.dravator.basic.dao.model.response.subscribe.QueryQuestionDetailResponse;

import com.dravator.basic.dao.model.response.subscribe.PaiResult;

import com.dravator.basic.dao.model.response.subscribe.MediaGroupListResult;

import com.dravator.basic.dao.model.response.subscribe.MediaCommentResult;

import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import com.dravator.basic.dao.model.response.subscribe.LeaveMessageResponse;

import com.dravator.basic.dao.model.response.subscribe.GetPushUrlResult;

import com.dravator.basic.dao.model.response.subscribe.CheckRegisterResponse;

import com.dravator.basic.dao.model.response.subscribe.AnswerResponse;

import com.dravator.basic.dao.model.response.shot.ShotBean;
import com.dravator.basic.dao.model.response.shot.ShotListResoponse;

import com.dravator.basic.dao.model.response.shot.CommentResponse;

import com.dravator.basic.dao.model.response.news.NewsPraiseBean;

import com.dravator.basic.dao.model.response.alrecord.CreatPaipaiResponse;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;
import com.dravator.basic.dao.model.response.subscribe.UserFollowListResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The media-account and follow calls on the content server: following media accounts and
 * users, the followed accounts' news and the media search. The paths are this interface's.
 */
public interface UserApiService {

    @FormUrlEncoded
    @POST("mediaapi/api/media/addFollow")
    Observable<CommonResponse> followMedia(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("mediaapi/api/media/delFollow")
    Observable<CommonResponse> delFollowMedia(@FieldMap HashMap<String, String> params);

    /** The ids of the media accounts the signed-in user follows, as "list". */
    @FormUrlEncoded
    @POST("mediaapi/api/media/getUserFollowList")
    Observable<UserFollowListResponse> getUserFollowList(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("userapi/api/user/followUser")
    Observable<CommonResponse> followUser(@FieldMap HashMap<String, String> params);

    /** A news list (success, list, paging) of the accounts the user follows. */
    @GET("mediaapi/api/media/getAttentionNewsList")
    Observable<ResponseBody> getAttentionNewsList(@QueryMap HashMap<String, String> params);

    /** A news list (success, list, paging) of one media account, by its code. */
    @GET("mediaapi/api/media/getMediaNewsByCode")
    Observable<ResponseBody> getMediaNewsByCode(@QueryMap HashMap<String, String> params);

    @GET("mediaapi/api/media/searchMedia")
    Observable<SubscribeRecommendListResult> searchDgMedia(@QueryMap HashMap<String, String> params);

    /** The user's own short clips ("paipai"), one page. */
    @GET("paipaiapi/api/paipai/getMyPaipaiList")
    Call<PaiResult> getMyPaipaiList(@QueryMap HashMap<String, String> params);

    /** Uploads a short clip (a multipart body: its file and fields) and keeps it unpublished. */
    @POST("paipaiapi/api/paipai/create")
    Call<CreatPaipaiResponse> createPaipai(@Body RequestBody body);

    /** Publishes a short clip. */
    @FormUrlEncoded
    @POST("paipaiapi/api/paipai/publish")
    Call<CreatPaipaiResponse> publishPaipai(@FieldMap HashMap<String, String> params);

    /** Deletes one of the user's short clips. */
    @FormUrlEncoded
    @POST("paipaiapi/api/paipai/delete")
    Call<CommonResponse> deletePaipai(@FieldMap HashMap<String, String> params);

    /** A news list (success, list, paging) of everyone's short clips. */
    @GET("paipaiapi/api/paipai/getAllPaipai")
    Call<ResponseBody> getAllPaipai(@QueryMap HashMap<String, String> params);

    /** Whether the user may publish short clips: status 200 when they may. */
    @GET("paipaiapi/api/paipai/canPaipai")
    Observable<com.dravator.basic.dao.model.response.subscribe.CanPaiPaiResponse> canPaipai(@QueryMap HashMap<String, String> params);

    /** Gives the user a media id to publish short clips under. */
    @FormUrlEncoded
    @POST("paipaiapi/api/paipai/createMediaId")
    Observable<com.dravator.basic.dao.model.response.subscribe.MediaIdCreateResponse> createPaipaiMediaId(@FieldMap HashMap<String, String> params);

    /** Comments on a reader's shot. */
    @FormUrlEncoded
    @POST("burstapi/api/shot/addComment")
    Call<CommonResponse> addShotComment(@FieldMap HashMap<String, String> params);

    /** The comments of a reader's shot, one page. */
    @GET("burstapi/api/shot/getCommentList")
    Call<CommentResponse> getShotCommentList(@QueryMap HashMap<String, String> params);

    /** One page of readers' shots (those matching searchKey, or those of userId, when sent). */
    @GET("burstapi/api/shot/getShotList")
    Call<ShotListResoponse> getShotList(@QueryMap HashMap<String, String> params);

    /** One reader's shot. */
    @GET("burstapi/api/shot/getShotDetail")
    Call<ShotBean> getShotDetail(@QueryMap HashMap<String, String> params);

    /** Submits a reader's shot (a multipart body: its fields and its pictures as "files"). */
    @POST("burstapi/api/shot/submit")
    Call<CommonResponse> submitShot(@Body RequestBody body);

    /** Comments on a media account's content. */
    @FormUrlEncoded
    @POST("mediaapi/api/comment/addComment")
    Call<CommonResponse> addMediaComment(@FieldMap HashMap<String, String> params);

    /** The comments of a media account's content, one page. */
    @GET("mediaapi/api/comment/getCommentList")
    Call<MediaCommentResult> getMediaCommentList(@QueryMap HashMap<String, String> params);

    /** The same page of comments, as the media comment screens read it (each with its first replies). */
    @GET("mediaapi/api/comment/getCommentList")
    Call<com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse> getMediaComments(@QueryMap HashMap<String, String> params);

    /** The replies to one comment on a media account's content, one page. */
    @GET("mediaapi/api/comment/getChildCommentList")
    Call<com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse> getMediaChildComments(@QueryMap HashMap<String, String> params);

    /** Comments on a media account's content; the answer holds the new comment as "data". */
    @FormUrlEncoded
    @POST("mediaapi/api/comment/addComment")
    Call<com.google.gson.JsonObject> addMediaCommentForResult(@FieldMap HashMap<String, String> params);

    /** Applies for a media account (a multipart body: its fields and its ID-card pictures as "files"). */
    @POST("mediaapi/api/media/apply")
    Call<CommonResponse> applyMedia(@Body RequestBody body);

    /** Changes a media account application (a multipart body, as {@link #applyMedia}). */
    @POST("mediaapi/api/media/modifyApply")
    Call<CommonResponse> modifyApplyMedia(@Body RequestBody body);

    /** One media account, by its code. */
    @GET("mediaapi/api/media/getMediaInfoByCode")
    Call<MediaBean> getMediaInfoByCode(@QueryMap HashMap<String, String> params);

    /** One media account, by its id. */
    @GET("mediaapi/api/media/getMediaInfo")
    Call<MediaBean> getMediaInfo(@QueryMap HashMap<String, String> params);

    /** A news list (success, list, paging) of a media account's contents of one type. */
    @GET("mediaapi/api/media/getContentListByType")
    Call<ResponseBody> getMediaContentListByType(@QueryMap HashMap<String, String> params);

    /** The address of the uploaded letter of introduction. */
    @FormUrlEncoded
    @POST("mediaapi/api/media/getMissiveUrl")
    Call<UploadMediaIconUrlResponse> getMissiveUrl(@FieldMap HashMap<String, String> params);

    /** A news list (success, list) of a media account's audios around one. */
    @GET("mediaapi/api/media/getAudioAround")
    Call<ResponseBody> getSubscribeAudioAround(@QueryMap HashMap<String, String> params);

    /** The messages the user left to media accounts, one page. */
    @GET("mediaapi/api/message/getListByUser")
    Call<LeaveMessageResponse> getLeaveMessageListByUser(@QueryMap HashMap<String, String> params);

    /** Leaves a private letter to a media account. */
    @FormUrlEncoded
    @POST("mediaapi/api/message/create")
    Observable<CommonResponse> createMessage(@FieldMap HashMap<String, String> params);

    /** The media account's answer to a letter. */
    @FormUrlEncoded
    @POST("mediaapi/api/message/answer")
    Observable<com.dravator.basic.dao.model.response.subscribe.InputQuestionResponse> answerMessage(@FieldMap HashMap<String, String> params);

    /** Changes the media account's answer to a letter. */
    @FormUrlEncoded
    @POST("mediaapi/api/message/editAnswer")
    Observable<CommonResponse> editAnswerMessage(@FieldMap HashMap<String, String> params);

    /** Asks a media account a follow-up question. */
    @FormUrlEncoded
    @POST("mediaapi/api/question/create")
    Observable<com.dravator.basic.dao.model.response.subscribe.InputQuestionResponse> createQuestion(@FieldMap HashMap<String, String> params);

    /** The media account's answer to a question. */
    @FormUrlEncoded
    @POST("mediaapi/api/question/answer")
    Observable<com.dravator.basic.dao.model.response.subscribe.InputQuestionResponse> answerQuestion(@FieldMap HashMap<String, String> params);

    /** Changes the media account's answer to a question. */
    @FormUrlEncoded
    @POST("mediaapi/api/question/editAnswer")
    Observable<CommonResponse> editAnswerQuestion(@FieldMap HashMap<String, String> params);

    /** Collects a media account's content. */
    @FormUrlEncoded
    @POST("mediaapi/api/content/collect")
    Call<CommonResponse> mediaAddCollect(@FieldMap HashMap<String, String> params);

    /** Takes a media account's content out of the favourites. */
    @FormUrlEncoded
    @POST("mediaapi/api/content/deleteCollect")
    Call<CommonResponse> mediaDelCollect(@FieldMap HashMap<String, String> params);

    /** Praises a media account's content. */
    @FormUrlEncoded
    @POST("mediaapi/api/content/addPraise")
    Call<NewsPraiseBean> mediaAddPraise(@FieldMap HashMap<String, String> params);

    /** Takes back the praise of a media account's content. */
    @FormUrlEncoded
    @POST("mediaapi/api/content/delPraise")
    Call<NewsPraiseBean> mediaDelPraise(@FieldMap HashMap<String, String> params);

    /** Checks whether a phone or name is already registered as a media account. */
    @FormUrlEncoded
    @POST("mediaapi/api/media/checkRegister")
    Call<CheckRegisterResponse> mediaCheckRegister(@FieldMap HashMap<String, String> params);

    /** Sends a verification code for a media account application. */
    @FormUrlEncoded
    @POST("mediaapi/api/media/sendAuthCode")
    Call<CommonResponse> mediaSendAuthCode(@FieldMap HashMap<String, String> params);

    /** One question to a media account with its answer. */
    @GET("mediaapi/api/question/getDetail")
    Call<QueryQuestionDetailResponse> queryQuestionDetail(@QueryMap HashMap<String, String> params);

    /** Praises a question's answer. */
    @FormUrlEncoded
    @POST("mediaapi/api/question/addPraise")
    Call<QuestionPraiseResponse> questionAddPraise(@FieldMap HashMap<String, String> params);

    /** Takes back the praise of a question's answer. */
    @FormUrlEncoded
    @POST("mediaapi/api/question/delPraise")
    Call<QuestionPraiseResponse> questionDelPraise(@FieldMap HashMap<String, String> params);

    /** The answers to the user's questions, one page. */
    @GET("mediaapi/api/question/getAnswerListByUser")
    Call<AnswerResponse> getAnswerListByUser(@QueryMap HashMap<String, String> params);

    /** Marks an application's audit result as read. */
    @FormUrlEncoded
    @POST("mediaapi/api/media/readAudit")
    Call<ReadAuditResponse> readAudit(@FieldMap HashMap<String, String> params);

    /** The user's media certification records (applications with their audit state), one page. */
    @GET("mediaapi/api/media/getApplyList")
    Observable<com.dravator.basic.dao.model.response.subscribe.AuthInfoListResponse> getApplyList(@QueryMap HashMap<String, String> params);

    /** The service permissions a media account can ask for. */
    @GET("mediaapi/api/media/getServiceAuthorityList")
    Observable<com.dravator.basic.dao.model.response.subscribe.ServiceAuthorityListResponse> getServiceAuthorityList(@QueryMap HashMap<String, String> params);

    /** The media account groups under a code. */
    @GET("mediaapi/api/group/getGroupListByCode")
    Call<MediaGroupListResult> getGroupListByCode(@QueryMap HashMap<String, String> params);

    /** The media accounts of the groups under a code. */
    @GET("mediaapi/api/group/getGroupMediaListByCode")
    Call<SubscribeRecommendListResult> getGroupMediaListByCode(@QueryMap HashMap<String, String> params);

    /** All media account groups. */
    @GET("mediaapi/api/group/getGroupList")
    Call<MediaGroupListResult> getMediaGroupList(@QueryMap HashMap<String, String> params);

    /** The media account that published a content. */
    @GET("mediaapi/api/content/getContentDetail")
    Call<MediaBean> getMediaContentDetail(@QueryMap HashMap<String, String> params);

    /** The push address for a media account's live. */
    @GET("mediaapi/api/live/getPushUrl")
    Call<GetPushUrlResult> getPushUrl(@QueryMap HashMap<String, String> params);

    /** A news list (success, list, paging) of a media account's lives of one type. */
    @GET("mediaapi/api/live/searchLiveType")
    Call<ResponseBody> searchLiveType(@QueryMap HashMap<String, String> params);

    /** Uploads a media account's icon (a multipart body: the picture as "file"). */
    @POST("mediaapi/api/media/uploadIcon")
    Call<UploadMediaIconUrlResponse> uploadMediaIconUrl(@Body RequestBody body);

    /** Uploads a letter of introduction (a multipart body: its photo as "file"). */
    @POST("mediaapi/api/media/uploadMissive")
    Call<UploadMediaIconUrlResponse> uploadMissive(@Body RequestBody body);

    /** The areas, as a JSON array. */
    @GET("mediaapi/api/area/getAreaList")
    Call<ResponseBody> getAreaList(@QueryMap HashMap<String, String> params);

    /** Stops following the users whose ids are given. */
    @FormUrlEncoded
    @POST("userapi/api/user/cancelFollowUser")
    Observable<CommonResponse> cancelFollowUser(@FieldMap HashMap<String, String> params);

    /** Same path as ApiService.getUserInfo: the signed-in user's info. */
    @FormUrlEncoded
    @POST("userapi/api/user/getUserInfo")
    Observable<UserInfoBean> getUserInfo(@FieldMap HashMap<String, String> params);

    /** The points rules' text. */
    @GET("integralapi/api/integral/getIntegralRule")
    Observable<com.dravator.basic.dao.model.response.integral.IntegralRuleResponse> getIntegralRuleDescribe(@QueryMap HashMap<String, String> params);

    /** One page of the user's points records, newest first (the points detail tab). */
    @GET("integralapi/api/integral/getIntegralDetailList")
    Observable<java.util.List<com.dravator.basic.dao.model.response.integral.IntegralDetailResponse>> getIntegralDetailList(@QueryMap HashMap<String, String> params);

    /** The daily tasks that earn points (the daily tasks tab). */
    @GET("integralapi/api/integral/getIntegralTaskList")
    Observable<java.util.List<com.dravator.basic.dao.model.response.integral.IntegralTaskBean>> getIntegralTaskList(@QueryMap HashMap<String, String> params);

    /** One page of the user's beans records of a month ("yyyyMM"), of one type when named. */
    @GET("userapi/api/beans/getBeansDetailList")
    Observable<java.util.List<com.dravator.basic.dao.model.response.integral.BeansDetailBean>> getBeansDetailList(@QueryMap HashMap<String, String> params);

    /** The check-in tasks of the period that the user has still to do. */
    @GET("userapi/api/punch/getPunchTaskList")
    Observable<java.util.List<com.dravator.basic.dao.model.response.integral.PunchTaskBean>> getPunchTaskList(@QueryMap HashMap<String, String> params);

    /** The check-in tasks of the period that the user has done. */
    @GET("userapi/api/punch/getFinishedPunchTaskList")
    Observable<java.util.List<com.dravator.basic.dao.model.response.integral.PunchTaskBean>> getFinishedPunchTaskList(@QueryMap HashMap<String, String> params);

    /** Checks the user in for one task (taskId). */
    @FormUrlEncoded
    @POST("userapi/api/punch/punchTask")
    Observable<com.dravator.basic.common.base.BaseResponse> punchTask(@FieldMap HashMap<String, String> params);

    /** Binds the invite code of the user who invited the signed-in one. */
    @FormUrlEncoded
    @POST("userapi/api/user/setInviteCode")
    Observable<CommonResponse> setInviteCode(@FieldMap HashMap<String, String> params);

    /** The app's download page address (the invite QR code's content). */
    @GET("userapi/api/user/getDownloadPage")
    Observable<com.dravator.basic.dao.model.response.user.GetDownloadPageResult> getDownloadPage(@QueryMap HashMap<String, String> params);

    /** How many users joined with the invite code, and the points inviting earns. */
    @GET("userapi/api/user/getInviteInfo")
    Observable<com.dravator.basic.dao.model.response.user.GetInviteInfoResponse> getInviteInfo(@QueryMap HashMap<String, String> params);

    /** The user's exam figures: exams taken and the points they earned. */
    @GET("examapi/api/exam/getUserExamInfo")
    Observable<com.dravator.basic.dao.model.response.user.ExamDetailBean> getExamDetails(@QueryMap HashMap<String, String> params);

    /** Replies others made to the user's comments on news, one page. */
    @GET("contentapi/api/content/getReceivedCommentList")
    Observable<com.dravator.basic.dao.model.response.news.CommentListResult> getReceivedCommentList(@QueryMap HashMap<String, String> params);

    /** Replies others made to the user's comments on media accounts' content, one page. */
    @GET("mediaapi/api/comment/getReceivedCommentList")
    Observable<com.dravator.basic.dao.model.response.subscribe.MediaCommentListResponse> getMediaReceivedCommentList(@QueryMap HashMap<String, String> params);

    /** Replies others made to the user's comments in the community circle, one page. */
    @GET("cityapi/comment/getReceivedCommentList")
    Observable<com.dravator.basic.dao.model.response.strait.CommentListResponse> getStraitCircleReceivedCommentList(@QueryMap HashMap<String, String> params);

    /** The signed-in user's own comments on news, one page. */
    @GET("contentapi/api/content/getMyCommentList")
    Observable<com.dravator.basic.dao.model.response.news.CommentListResult> getMyCommentList(@QueryMap HashMap<String, String> params);

    /** The signed-in user's own comments on media accounts' content, one page. */
    @GET("mediaapi/api/comment/getMyCommentList")
    Observable<com.dravator.basic.dao.model.response.news.CommentListResult> getMediaMyCommentList(@QueryMap HashMap<String, String> params);
}
