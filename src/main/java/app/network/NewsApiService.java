/*
 * Declares the Retrofit endpoints for contents, comments, praise, collections, lives, search, read
 * counts, services and points. Each endpoint is bound to an HTTP method and an address, and
 * Retrofit builds the implementation at runtime, so nothing here can run without a Retrofit
 * instance that supplies the base URL, converters and an RxJava call adapter. Parameters go one of
 * three ways: as form fields with FormUrlEncoded and FieldMap, as a query string with QueryMap, or
 * as a converter-serialized body with Body. Addresses are either relative paths resolved against
 * the base URL, absolute URLs fixed in the annotation, or addresses supplied per call through Url
 * or the BaseUrlName header. A Call is executed by its caller exactly once, while an Observable or
 * Completable sends a fresh request on every subscription.
 */
package app.network;

import com.dravator.basic.dao.model.response.live.LiveActivityBaseResult;

import com.dravator.basic.dao.model.response.live.ADListResponse;

import com.dravator.basic.dao.model.response.live.ADDetailResponse;

import com.dravator.basic.dao.model.response.paper.PaperPeriodResult;

import com.dravator.basic.dao.model.response.paper.PaperLastPeriodResult;

import com.dravator.basic.dao.model.response.txlive.LiveDetailResponse;

import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.BaseResponse3;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.live.LiveNewListParam;
import com.dravator.basic.dao.model.response.allive.ALImAddrResponse;
import com.dravator.basic.dao.model.response.allive.DuoCaiBaoResponse;
import com.dravator.basic.dao.model.response.allive.JxxwServiceUrlResponse;
import com.dravator.basic.dao.model.response.allive.SGYHome3CityResponse;
import com.dravator.basic.dao.model.response.allive.SendGiftResponse;
import com.dravator.basic.dao.model.response.common.ObjBoolResponse;
import com.dravator.basic.dao.model.response.live.DoAdvanceNewResult;
import com.dravator.basic.dao.model.response.live.DoAdvanceResult;
import com.dravator.basic.dao.model.response.live.GetAdvanceCountResponse;
import com.dravator.basic.dao.model.response.live.LiveCommentListResult;
import com.dravator.basic.dao.model.response.live.LiveGiftRewardConfigResponse;
import com.dravator.basic.dao.model.response.live.LivePraiseCountResult;
import com.dravator.basic.dao.model.response.live.LiveReportListResult;
import com.dravator.basic.dao.model.response.live.NewsLiveListResult;
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean;
import com.dravator.basic.dao.model.response.main.CloudRctListResponse;
import com.dravator.basic.dao.model.response.main.HotWordsBean;
import com.dravator.basic.dao.model.response.main.NewsVersionResponse;
import com.dravator.basic.dao.model.response.main.RunTypeJsonResponse;
import com.dravator.basic.dao.model.response.news.ActivityCountdownResult;
import com.dravator.basic.dao.model.response.news.AddCommentResponse;
import com.dravator.basic.dao.model.response.news.AddIntegralHZResponse;
import com.dravator.basic.dao.model.response.news.AddIntegralResponse;
import com.dravator.basic.dao.model.response.news.CloudEntryListResult;
import com.dravator.basic.dao.model.response.news.CollectListResult;
import com.dravator.basic.dao.model.response.news.CommentListResult;
import com.dravator.basic.dao.model.response.news.ContentCheckResponse;
import com.dravator.basic.dao.model.response.news.DGReporterResponse;
import com.dravator.basic.dao.model.response.news.EntryDetailResult;
import com.dravator.basic.dao.model.response.news.GDWeatherRsp;
import com.dravator.basic.dao.model.response.news.GetArticlesTxtInfoResponse;
import com.dravator.basic.dao.model.response.news.GzBankDepPdResult;
import com.dravator.basic.dao.model.response.news.MiniProgramBeanResult;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsGuiYangStickyContentResult;
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;
import com.dravator.basic.dao.model.response.news.NewsNRRPraiseData;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.model.response.news.NewsVideoListResult;
import com.dravator.basic.dao.model.response.news.OtherSiteResult;
import com.dravator.basic.dao.model.response.news.PostDetailResult;
import com.dravator.basic.dao.model.response.news.PraisedCollectedResponse;
import com.dravator.basic.dao.model.response.news.ServiceBeanResult;
import com.dravator.basic.dao.model.response.news.ShortVideoBindDataResult;
import com.dravator.basic.dao.model.response.news.SlowLiveResponse;
import com.dravator.basic.dao.model.response.news.SurveyDetailResult;
import com.dravator.basic.dao.model.response.news.TimeStampResult;
import com.dravator.basic.dao.model.response.news.VoteDetailResult;
import com.dravator.basic.dao.model.response.politics.MinshengListResponse;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;
import com.dravator.basic.dao.model.response.strait.PraisesAndAttentionResponse;
import com.dravator.basic.dao.model.response.subscribe.CommentPraiseBean;
import com.dravator.basic.dao.model.response.uar.GetHotSearchListResponse;
import com.dravator.basic.dao.model.response.uar.GetLabelListResponse;
import com.dravator.basic.dao.model.response.user.MiniProgramBean;
import com.dravator.basic.dao.model.response.user.SjActivityResponse;
import com.dravator.basic.dao.model.response.video.VideoActivityResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Url;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.FieldMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Header;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.Call;
import retrofit2.Response;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * 新闻接口
 *
 * Methods mapped to "/" get their full address through the "BaseUrlName" header.
 */
public interface NewsApiService {
    /**
     * A POST with no Body or Field parameter, so Retrofit sends an empty request body. The path
     * "/" resolves to the root of the base URL's host and drops any base path: with a base path of
     * /api/, the request path becomes /.
     */
    @POST("/")
    Observable<DGReporterResponse> getDGReporter(@Header("BaseUrlName") String baseUrl);

    /**
     * The first of many GET "/" methods that return a raw ResponseBody and differ only in name and
     * wrapper. If baseUrl is null, Retrofit omits the header, and the request then goes to the
     * root of the base URL.
     */
    @GET("/")
    Call<ResponseBody> fetchDynamicUrl(@Header("BaseUrlName") String baseUrl);

    /**
     * Each map entry becomes a URL-encoded query parameter. If the map, a key or a value is null,
     * Retrofit throws IllegalArgumentException while building the request, so absent values must
     * be left out of the map rather than stored as null. getShareCarouselListCall uses the same
     * path with a Call wrapper.
     */
    @GET("contentapi/api/sharechannel/getShareCarouselList")
    Observable<ResponseBody> getShareCarouselList(@QueryMap HashMap<String, String> params);

    /**
     * FormUrlEncoded with FieldMap writes the map as an application/x-www-form-urlencoded body.
     * Like QueryMap, it rejects a null map, key or value when the request is built.
     */
    @FormUrlEncoded
    @POST("auxiliaryapi/api/scene/live/getUserConfig")
    Call<NewsLiveUserSigBean> postLiveUserConfig(@FieldMap HashMap<String, String> params);

    /**
     * The body is converted straight into a list, with no response wrapper around it.
     * getHotWordsList reads a different relative path into plain strings.
     */
    @GET("json/hot/hotWords.json")
    Observable<List<HotWordsBean>> getHotWords();

    @GET("/")
    Call<ResponseBody> getDynamicUrlBodyCall(@Header("BaseUrlName") String baseUrl);

    /**
     * Returns a Call, so the caller chooses between execute() and enqueue(). A Call runs only
     * once, so a retry needs clone(). getChildCommentList and getCommentList return the same
     * CommentListResult type.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/getFirstCommentList")
    Call<CommentListResult> getFirstCommentList(@FieldMap HashMap<String, String> params);

    /**
     * Most sceneapi live endpoints here POST form fields and return a Call. getLiveDetail is the
     * exception because it uses GET.
     */
    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/doComment")
    Call<CommonResponse> postLiveComment(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/givePresent")
    Call<SendGiftResponse> sendLiveGift(@FieldMap HashMap<String, String> params);

    /**
     * Uses the same path as addCityContentCommentCall. Only the wrapper differs, so any change to
     * the path or fields must be made to both.
     */
    @FormUrlEncoded
    @POST("cityapi/comment/addContentComment")
    Observable<AddCommentResponse> addCityContentComment(@FieldMap HashMap<String, String> params);

    /**
     * Uses the same path as addIntegralEventCall. The Observable form sends the request once per
     * subscription, so subscribing twice records the event twice.
     */
    @FormUrlEncoded
    @POST("integralapi/api/integral/event/add")
    Observable<AddIntegralResponse> addIntegralEvent(@FieldMap HashMap<String, String> params);

    /**
     * deleteLivePraise is the counterpart call, with the same form-field shape and result type.
     */
    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/addPraise")
    Call<NewsPraiseBean> addLivePraise(@FieldMap HashMap<String, String> params);

    @GET("/")
    Call<ResponseBody> getDynamicUrlCall(@Header("BaseUrlName") String baseUrl);

    /**
     * The path is under miniprogramapi, while deleteUserFrequentService posts to serviceapi. The
     * two are not interchangeable even though both return BaseResponse.
     */
    @FormUrlEncoded
    @POST("miniprogramapi/api/service/delUserFrequentService")
    Observable<BaseResponse> deleteMiniProgramFrequentService(@FieldMap HashMap<String, String> params);

    /**
     * There is no Streaming annotation, so Retrofit buffers the whole body in memory before
     * handing the ResponseBody to the caller.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/addLiveReadCountByLog")
    Call<ResponseBody> addLiveReadCountByLog(@FieldMap HashMap<String, String> params);

    /**
     * getCarouselListAsync calls the same path as an Observable.
     */
    @GET("contentapi/api/content/getCarouselList")
    Call<ResponseBody> getCarouselList(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("serviceapi/api/service/ykb/url-auth")
    Observable<JxxwServiceUrlResponse> getJxxwServiceUrlAuth(@FieldMap HashMap<String, String> params);

    /**
     * This method is overloaded by a form that also takes the BaseUrlName header. Java picks the
     * overload by argument count, and both post to the same relative path.
     */
    @FormUrlEncoded
    @POST("serviceapi/api/service/getUserFrequentService")
    Observable<ServiceBeanResult> getUserFrequentService(@FieldMap HashMap<String, String> params);

    @GET("contentapi/api/content/getContentDetail")
    Call<ResponseBody> getContentDetail(@QueryMap HashMap<String, String> params);

    /**
     * Shares the DoAdvanceResult type with doLiveAdvance, so callers can handle both outcomes with
     * one parser. cancelLiveAdvanceCall is the Call form of this same path.
     */
    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/cancelAdvance")
    Observable<DoAdvanceResult> cancelLiveAdvance(@FieldMap HashMap<String, String> params);

    /**
     * Uses the same path as addCityPraise, and deleteCityHomePraise is its counterpart.
     */
    @FormUrlEncoded
    @POST("cityapi/home/addPraise")
    Observable<NewsPraiseBean> addCityHomePraise(@FieldMap HashMap<String, String> params);

    @GET("contentapi/api/content/getVideoList")
    Call<ResponseBody> getVideoList(@QueryMap HashMap<String, String> params);

    /**
     * A typed result from "/": the registered converter parses the body into NewsVersionResponse.
     * getNewsVersion and getNewsVersionAsync return the same type as an Observable.
     */
    @GET("/")
    Call<NewsVersionResponse> getNewsVersionCall(@Header("BaseUrlName") String baseUrl);

    /**
     * getChannelAllContentsCall uses the same path as a Call.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/getChannelAllContents")
    Observable<ResponseBody> getChannelAllContents(@FieldMap HashMap<String, String> params);

    /**
     * The path is under cityapi/comment. getChildCommentList reads replies from contentapi, and
     * both return CommentListResult.
     */
    @FormUrlEncoded
    @POST("cityapi/comment/getChildrenComment")
    Call<CommentListResult> getChildrenComments(@FieldMap HashMap<String, String> params);

    @GET("contentapi/api/content/getSiteChannelListByCode")
    Call<ResponseBody> getSiteChannelListByCode(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/getAdvanceCount")
    Call<GetAdvanceCountResponse> getLiveAdvanceCount(@FieldMap HashMap<String, String> params);

    /**
     * Declared as Object, so the converter serializes whatever runtime type is passed and sends it
     * as the request body rather than as form fields. A null body makes Retrofit throw
     * IllegalArgumentException.
     */
    @POST("recommendapi/recommend/contents")
    Observable<ResponseBody> postRecommendContents(@Body Object params);

    @GET("/")
    Observable<MinshengListResponse> getMinshengList(@Header("BaseUrlName") String baseUrl);

    @FormUrlEncoded
    @POST("auxiliaryapi/api/scene/live/getIMRequestAddr")
    Call<ALImAddrResponse> getImRequestAddress(@FieldMap HashMap<String, String> params);

    /**
     * Like the other typed "/" methods, the response is parsed into the declared type. A body that
     * does not match RunTypeJsonResponse fails in the converter, not in this method.
     */
    @GET("/")
    Call<RunTypeJsonResponse> getRunTypeJson(@Header("BaseUrlName") String baseUrl);

    /**
     * The absolute URL in the annotation replaces the base URL entirely, so switching the base URL
     * never moves this request. getVoteTimestampOut and getSurveyTimestampOut follow the same
     * pattern.
     */
    @GET("https://activity.newsplatform.example/entryapi/api/func/getTimestamp")
    Call<TimeStampResult> getEntryTimestampOut(@QueryMap HashMap<String, String> params);

    /**
     * searchContentV2, searchContentV2Async and searchKeywordV2 all post to the same search/v2
     * path, and the first two are identical Observables.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/search/v2")
    Observable<ResponseBody> searchContentV2(@FieldMap HashMap<String, String> params);

    /**
     * The leading slash makes the path absolute on the host. With a base path of /gateway/, this
     * resolves to /miniprogramapi/dcb/getAuthUrl, whereas the relative form would resolve to
     * /gateway/miniprogramapi/dcb/getAuthUrl.
     */
    @GET("/miniprogramapi/dcb/getAuthUrl")
    Observable<DuoCaiBaoResponse> getDuoCaiBaoAuthUrl(@QueryMap HashMap<String, String> params);

    /**
     * The path is relative, so it resolves against the base URL. The BaseUrlName value is still
     * sent as a header, alongside the form fields.
     */
    @FormUrlEncoded
    @POST("recommend/relateContentList")
    Call<ResponseBody> postRelatedContentList(@Header("BaseUrlName") String baseUrl, @FieldMap HashMap<String, String> params);

    /**
     * getNewsVideoListAsync uses the same path as an Observable.
     */
    @GET("contentapi/api/video/getVideoList")
    Call<NewsVideoListResult> getNewsVideoList(@QueryMap HashMap<String, String> params);

    /**
     * Posts form fields, while getReadCountBatch reads the same NewsPropertiesResult type through
     * a GET query.
     */
    @FormUrlEncoded
    @POST("auxiliaryapi/api/read/getStatisticsCountBatch")
    Observable<NewsPropertiesResult> getStatisticsCountBatch(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("supervisionapi/words/contentCheck")
    Observable<ContentCheckResponse> checkContentSupervision(@FieldMap HashMap<String, String> params);

    /**
     * getStyleCardListByChannelV2Call is the Call form of this same path.
     */
    @GET("contentapi/api/content/getStyleCardListByChannelIdV2")
    Observable<ResponseBody> getStyleCardListByChannelV2(@QueryMap HashMap<String, String> params);

    /**
     * deleteCommentPraiseCall uses the same path as a Call, and addContentCommentPraiseAsync is
     * its counterpart.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/delCommentPraise")
    Observable<CommentPraiseBean> deleteCommentPraise(@FieldMap HashMap<String, String> params);

    /**
     * postLabelList and postRelatedContentList use the same pattern: a recommend path with the
     * header and form fields.
     */
    @FormUrlEncoded
    @POST("recommend/getHotSearchList")
    Call<GetHotSearchListResponse> postHotSearchList(@Header("BaseUrlName") String baseUrl, @FieldMap HashMap<String, String> params);

    @GET("/")
    Observable<NewsArticleBean> getNewsArticleInfo(@Header("BaseUrlName") String baseUrl);

    /**
     * Combines the BaseUrlName header with query parameters. getVoteDetail has the same shape.
     */
    @GET("surveyapi/api/survey/getSurvey")
    Call<SurveyDetailResult> getSurveyDetail(@Header("BaseUrlName") String baseUrl, @QueryMap HashMap<String, String> params);

    @GET("contentapi/api/content/getHotContentListWithLabel")
    Observable<ResponseBody> getHotContentListWithLabel(@QueryMap HashMap<String, String> params);

    /**
     * doLiveAdvanceCall uses the same path as a Call.
     */
    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/doAdvance")
    Observable<DoAdvanceResult> doLiveAdvance(@FieldMap HashMap<String, String> params);

    @GET("contentapi/api/sharechannel/getStyleCardList")
    Observable<ResponseBody> getShareStyleCardList(@QueryMap HashMap<String, String> params);

    /**
     * Same path as addCityContentComment, wrapped in a Call.
     */
    @FormUrlEncoded
    @POST("cityapi/comment/addContentComment")
    Call<AddCommentResponse> addCityContentCommentCall(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("contentapi/api/content/searchLiveByCode")
    Call<ResponseBody> searchLiveByCode(@FieldMap HashMap<String, String> params);

    /**
     * addContentCommentAsync uses the same path as an Observable.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/addComment")
    Call<AddCommentResponse> addContentComment(@FieldMap HashMap<String, String> params);

    /**
     * Several liveapi GETs here, including getLiveList, findLiveList and getRecommendLiveList,
     * return NewsLiveContentResult, so one parser covers all of them.
     */
    @GET("liveapi/live/findByIds")
    Observable<NewsLiveContentResult> findLiveByIds(@QueryMap HashMap<String, String> params);

    @GET("json/hotWords.json")
    Observable<List<String>> getHotWordsList();

    /**
     * The path is relative, so it resolves against the base URL, and the header value is sent with
     * the request.
     */
    @GET("entryapi/api/entry/getEntry")
    Call<EntryDetailResult> getRelatedContentEntry(@Header("BaseUrlName") String baseUrl, @QueryMap HashMap<String, String> params);

    @GET("contentapi/api/content/getRelatedContent")
    Call<ResponseBody> getRelatedContent(@QueryMap HashMap<String, String> params);

    @GET("auxiliaryapi/api/read/getMpReadCount")
    Observable<NewsPropertiesBean> getMpReadCount(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("contentapi/api/content/search/v2")
    Observable<ResponseBody> searchContentV2Async(@FieldMap HashMap<String, String> params);

    /**
     * GET has no path here, so the Url argument supplies the address. A relative string resolves
     * against the base URL, while an absolute one replaces it. The static filterSignature header
     * is added to every request from this method.
     */
    @GET
    @Headers("filterSignature:true")
    Observable<BaseResponse3<AddIntegralHZResponse>> getIntegralHzWithSignature(@Url String url);

    /**
     * The parameter object is serialized by the converter as the body, not form-encoded.
     */
    @POST("liveapi/live/getUserBookingLive")
    Observable<NewsLiveContentResult> postUserBookingLiveList(@Body LiveNewListParam params);

    @FormUrlEncoded
    @POST("cityapi/comment/addPraise")
    Call<CommentPraiseBean> addCityCommentPraise(@FieldMap HashMap<String, String> params);

    @GET("contentapi/api/topic/getTopicAudioContents")
    Call<ResponseBody> getTopicAudioContents(@QueryMap HashMap<String, String> params);

    /**
     * The absolute URL ignores the base URL. The HashMap goes through the converter as a body
     * rather than as form fields, and the static filterSignature header is attached.
     */
    @Headers("filterSignature:true")
    @POST("https://member-tasks.partner.example/activity-cloud-external/api/joint/auth/site/member/front/get/request/token")
    Observable<SjActivityResponse> requestJointMemberToken(@Body HashMap<String, String> params);

    @FormUrlEncoded
    @POST("contentapi/api/content/collect")
    Call<NewsCollectBean> collectContent(@FieldMap HashMap<String, String> params);

    /**
     * The leading slash resolves from the host root and ignores any path in the base URL.
     */
    @POST("/recommendapi/recommend/dislike")
    Observable<ObjBoolResponse> postRecommendDislike(@Body Object params);

    @GET("/")
    Observable<ActivityCountdownResult> getActivityCountdown(@Header("BaseUrlName") String baseUrl);

    /**
     * addContentCommentPraiseCall uses the same path as a Call.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/addCommentPraise")
    Observable<CommentPraiseBean> addContentCommentPraiseAsync(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("contentapi/api/content/addCommentPraise")
    Call<CommentPraiseBean> addContentCommentPraiseCall(@FieldMap HashMap<String, String> params);

    @GET("contentapi/api/content/getAudioListBySort")
    Call<ResponseBody> getAudioListBySort(@QueryMap HashMap<String, String> params);

    @GET("contentapi/api/content/getBreakingNews")
    Call<ResponseBody> getBreakingNews(@QueryMap HashMap<String, String> params);

    /**
     * Shares TimeStampResult with getEntryTimestampOut and getSurveyTimestampOut. Only the service
     * segment of the absolute URL differs.
     */
    @GET("https://activity.newsplatform.example/voteapi/api/func/getTimestamp")
    Call<TimeStampResult> getVoteTimestampOut(@QueryMap HashMap<String, String> params);

    @GET("/")
    Observable<CloudRctListResponse> getCloudRctList(@Header("BaseUrlName") String baseUrl);

    /**
     * The leading slash resolves from the host root, and the map is sent as a converted body, not
     * as form fields.
     */
    @POST("/miniprogramapi/app/userCommonServiceList")
    Observable<MiniProgramBeanResult> postUserCommonServiceList(@Body HashMap<String, String> params);

    @FormUrlEncoded
    @POST("contentapi/api/content/addShareCount")
    Observable<CommonResponse> addShareCount(@FieldMap HashMap<String, String> params);

    /**
     * Takes Map rather than HashMap, so any map implementation can be passed. The response is
     * converted straight into a string map with no wrapper.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/getPraiseByUserNum")
    Observable<HashMap<String, String>> getPraiseCountByUser(@FieldMap Map<String, String> params);

    /**
     * Same shape as postHotSearchList: a recommend path with the BaseUrlName header and form
     * fields.
     */
    @FormUrlEncoded
    @POST("recommend/getLabelList")
    Call<GetLabelListResponse> postLabelList(@Header("BaseUrlName") String baseUrl, @FieldMap HashMap<String, String> params);

    /**
     * Uses the v3 search path. searchContent uses GET with a query string, and the v2 methods POST
     * form fields.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/search/v3")
    Call<ResponseBody> searchContentV3(@FieldMap HashMap<String, String> params);

    @GET("/")
    Observable<GDWeatherRsp> getWeatherInfo(@Header("BaseUrlName") String baseUrl);

    @GET("contentapi/api/content/getStyleCardListByChannelIdV2")
    Call<ResponseBody> getStyleCardListByChannelV2Call(@QueryMap HashMap<String, String> params);

    /**
     * Reads into VodProgramListResult. getChannelLivingProgram posts to the same rftapi service.
     */
    @FormUrlEncoded
    @POST("rftapi/api/rft/searchVod")
    Observable<VodProgramListResult> searchVodPrograms(@FieldMap HashMap<String, String> params);

    @GET("contentapi/api/sharechannel/getShareCarouselList")
    Call<ResponseBody> getShareCarouselListCall(@QueryMap HashMap<String, String> params);

    @GET("liveapi/live/getLiveList")
    Observable<NewsLiveContentResult> getLiveList(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("contentapi/financialSupermarket/send")
    Observable<GzBankDepPdResult> sendFinancialSupermarket(@FieldMap HashMap<String, String> params);

    /**
     * getGuiYangStickyContent uses the same "/" header addressing with the same result type.
     */
    @GET("/")
    Observable<NewsGuiYangStickyContentResult> getNewsGuiYangStickyContent(@Header("BaseUrlName") String baseUrl);

    /**
     * This is the only "/" method whose ResponseBody is nested inside Response. It cannot be swapped
     * for the many "/" methods that return ResponseBody directly.
     */
    @GET("/")
    Observable<Response<ResponseBody>> getDynamicUrlResponse(@Header("BaseUrlName") String baseUrl);

    /**
     * collectContent is the counterpart, and both return NewsCollectBean.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/deleteCollect")
    Call<NewsCollectBean> deleteCollect(@FieldMap HashMap<String, String> params);

    @GET("contentapi/api/content/getCarouselList")
    Observable<ResponseBody> getCarouselListAsync(@QueryMap HashMap<String, String> params);

    /**
     * The leading slash and converted HashMap body are the same as in postUserCommonServiceList.
     */
    @POST("/miniprogramapi/app/userCommonServiceStatsSave")
    Observable<BaseResponse> saveUserCommonServiceStats(@Body HashMap<String, String> params);

    /**
     * The relative path has no service prefix and is read into SGYHome3CityResponse with no
     * parameters.
     */
    @GET("json/sgy3-home.json")
    Observable<SGYHome3CityResponse> getSgyHomeCities();

    /**
     * The leading slash resolves from the host root, while getChannelLiveList uses the same text
     * without the slash. Both give the same address only when the base URL has no path.
     */
    @GET("/liveapi/live/getColumnLiveListByCode")
    Observable<NewsLiveContentResult> getColumnLiveList(@QueryMap HashMap<String, String> params);

    /**
     * The Url argument supplies the whole address, and the body is parsed into OtherSiteResult.
     */
    @GET
    Call<OtherSiteResult> getOtherSiteInfo(@Url String url);

    @GET("contentapi/api/sharechannel/getStyleCardList")
    Call<ResponseBody> getStyleCardListCall(@QueryMap HashMap<String, String> params);

    /**
     * A failed statistics post surfaces only through this Call's callback or execute() result.
     */
    @FormUrlEncoded
    @POST("operationapi/api/operation/statistics/save")
    Call<CommonResponse> saveOperationStatistics(@FieldMap HashMap<String, String> params);

    /**
     * Posts form fields and returns NewsLiveListResult, unlike the liveapi list GETs.
     */
    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/getAllList")
    Call<NewsLiveListResult> getAllLiveList(@FieldMap HashMap<String, String> params);

    @GET("/")
    Call<ResponseBody> getDynamicUrlRaw(@Header("BaseUrlName") String baseUrl);

    /**
     * The leading slash again: from the host root, ignoring the base path.
     */
    @GET("/liveapi/live/findLiveList")
    Observable<NewsLiveContentResult> findLiveList(@QueryMap HashMap<String, String> params);

    /**
     * getCityContentDetail uses the same path and result type.
     */
    @FormUrlEncoded
    @POST("cityapi/home/getContentDetail")
    Observable<PostDetailResult> getCityPostDetail(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("contentapi/api/content/getArticlesTxtInfo")
    Call<GetArticlesTxtInfoResponse> getArticlesTxtInfo(@FieldMap HashMap<String, String> params);

    /**
     * Like getPraiseCountByUser, the response is converted into a plain string map.
     */
    @GET("/")
    Observable<HashMap<String, String>> getDynamicUrlMap(@Header("BaseUrlName") String baseUrl);

    /**
     * A recommend path with the header and form fields, the same shape as postRelatedContentList.
     */
    @FormUrlEncoded
    @POST("recommend/personalizedContentList")
    Call<ResponseBody> postPersonalizedContentList(@Header("BaseUrlName") String baseUrl, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("contentapi/api/content/addComment")
    Observable<AddCommentResponse> addContentCommentAsync(@FieldMap HashMap<String, String> params);

    /**
     * Call<Void> means Retrofit discards the body, and only the status code reaches the caller.
     * The relative path has no contentapi prefix, unlike addContentReadCountCall.
     */
    @GET("addReadCountByLog")
    Call<Void> addReadCountByLog(@Header("BaseUrlName") String baseUrl, @QueryMap HashMap<String, String> params);

    /**
     * Shares rftapi with searchVodPrograms.
     */
    @FormUrlEncoded
    @POST("rftapi/api/rft/getChannelLivingProgram")
    Call<NewsLiveProgramResponse> getChannelLivingProgram(@FieldMap HashMap<String, String> params);

    /**
     * The third method on the search/v2 path, here as a Call.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/search/v2")
    Call<ResponseBody> searchKeywordV2(@FieldMap HashMap<String, String> params);

    /**
     * The path is under cityapi/comment and returns CommentListResult, the same as the contentapi
     * comment lists.
     */
    @FormUrlEncoded
    @POST("cityapi/comment/getFirstContentCommentList")
    Call<CommentListResult> getFirstContentCommentList(@FieldMap HashMap<String, String> params);

    /**
     * Same path as addIntegralEvent. Each execute() or enqueue() records one event.
     */
    @FormUrlEncoded
    @POST("integralapi/api/integral/event/add")
    Call<AddIntegralResponse> addIntegralEventCall(@FieldMap HashMap<String, String> params);

    /**
     * This overload adds the BaseUrlName header to the same serviceapi path.
     */
    @FormUrlEncoded
    @POST("serviceapi/api/service/getUserFrequentService")
    Observable<ServiceBeanResult> getUserFrequentService(@Header("BaseUrlName") String baseUrl, @FieldMap HashMap<String, String> params);

    @GET("/")
    Call<ResponseBody> getDynamicUrlJson(@Header("BaseUrlName") String baseUrl);

    @GET("/")
    Observable<ResponseBody> fetchDynamicPage(@Header("BaseUrlName") String baseUrl);

    /**
     * The liveapi GET returns NewsLiveContentResult.
     */
    @GET("liveapi/live/getRecommendLiveList")
    Observable<NewsLiveContentResult> getRecommendLiveList(@QueryMap HashMap<String, String> params);

    /**
     * getLiveReportList returns the same LiveReportListResult type.
     */
    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/getNoLiveReportList")
    Call<LiveReportListResult> getNoLiveReportList(@FieldMap HashMap<String, String> params);

    /**
     * GET with a query string. The v2 and v3 search methods POST form fields instead.
     */
    @GET("contentapi/api/content/search")
    Call<ResponseBody> searchContent(@QueryMap HashMap<String, String> params);

    /**
     * getReadCount and getMpReadCount return the same NewsPropertiesBean type.
     */
    @GET("auxiliaryapi/api/read/getLiveReadCount")
    Observable<NewsPropertiesBean> getLiveReadCount(@QueryMap HashMap<String, String> params);

    /**
     * The two Header parameters are set per call, and a null value drops that header. There is no
     * body, so Retrofit posts an empty one, and the absolute URL bypasses the base URL.
     */
    @Headers("filterSignature:true")
    @POST("https://member-tasks.partner.example/activity-cloud-external/api/joint/front/member/daily/tasks/read")
    Observable<BaseResponse> markDailyTasksRead(@Header("joint_token") String token, @Header("joint_sign") String sign);

    /**
     * Uses the serviceapi path, whereas deleteMiniProgramFrequentService uses the miniprogramapi
     * path.
     */
    @FormUrlEncoded
    @POST("serviceapi/api/service/delUserFrequentService")
    Observable<BaseResponse> deleteUserFrequentService(@FieldMap HashMap<String, String> params);

    /**
     * The result is a Completable, which completes without a value, so callers get no data back.
     * addContentReadCountCall uses the same path and must be kept in step with this one.
     */
    @GET("contentapi/api/content/addReadCountByLog")
    Completable addContentReadCount(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("cityapi/common/getCityPraisesAndAttention")
    Observable<PraisesAndAttentionResponse> getCityPraisesAndAttention(@FieldMap HashMap<String, String> params);

    /**
     * Url supplies the address, and the QueryMap entries are appended to it. If the URL already
     * has a query string, the new parameters are added after the existing ones.
     */
    @GET
    Observable<ResponseBody> fetchUrlWithParams(@Url String url, @QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("contentapi/api/label/getLabelContentDetailList")
    Observable<ResponseBody> getLabelContentListAsync(@FieldMap HashMap<String, String> params);

    /**
     * Another typed "/" read: the converter parses the body into VideoActivityResponse.
     */
    @GET("/")
    Observable<VideoActivityResponse> getVideoActivityInfo(@Header("BaseUrlName") String baseUrl);

    @FormUrlEncoded
    @POST("contentapi/api/content/getChannelAllContents")
    Call<ResponseBody> getChannelAllContentsCall(@FieldMap HashMap<String, String> params);

    /**
     * Replies use POST form fields, while getCommentList uses GET with a query string.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/getChildCommentList")
    Call<CommentListResult> getChildCommentList(@FieldMap HashMap<String, String> params);

    @GET("contentapi/api/content/getCommentList")
    Call<CommentListResult> getCommentList(@QueryMap HashMap<String, String> params);

    /**
     * Returns CollectListResult. collectContent and deleteCollect change the same collection.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/getCollectList")
    Call<CollectListResult> getCollectList(@FieldMap HashMap<String, String> params);

    @GET("auxiliaryapi/api/read/getReadCountBatch")
    Observable<NewsPropertiesResult> getReadCountBatch(@QueryMap HashMap<String, String> params);

    /**
     * getSlowLiveRealUrl returns the same SlowLiveResponse type.
     */
    @GET("auxiliaryapi/api/realTimePreview/getRealTimePreview")
    Observable<SlowLiveResponse> getRealTimePreview(@QueryMap HashMap<String, String> params);

    /**
     * The path is under cityapi/comment. deleteCityHomePraise uses cityapi/home, so they are not
     * the same endpoint.
     */
    @FormUrlEncoded
    @POST("cityapi/comment/delPraise")
    Call<CommentPraiseBean> deleteCityPraise(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/getLiveReportList")
    Call<LiveReportListResult> getLiveReportList(@FieldMap HashMap<String, String> params);

    /**
     * The leading slash resolves from the host root. getLiveCommentList uses the same
     * LiveCommentListResult type on a relative sceneapi path.
     */
    @FormUrlEncoded
    @POST("/trainingapi/api/training/live/getCommentList")
    Call<LiveCommentListResult> getTrainingCommentList(@FieldMap HashMap<String, String> params);

    @GET("auxiliaryapi/api/read/getReadCount")
    Observable<NewsPropertiesBean> getReadCount(@QueryMap HashMap<String, String> params);

    /**
     * Same path and wrapper as getContentList.
     */
    @GET("contentapi/api/content/getContentList")
    Observable<ResponseBody> getContentList2(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/getCommentList")
    Call<LiveCommentListResult> getLiveCommentList(@FieldMap HashMap<String, String> params);

    @GET("/")
    Observable<NewsVersionResponse> getNewsVersion(@Header("BaseUrlName") String baseUrl);

    /**
     * Takes Map rather than HashMap, so any map implementation can be passed as form fields.
     */
    @FormUrlEncoded
    @POST("sceneapi/config/queryGiftReward")
    Call<LiveGiftRewardConfigResponse> queryGiftRewardConfig(@FieldMap Map<String, String> params);

    @GET("/")
    Call<ResponseBody> getDynamicUrlData(@Header("BaseUrlName") String baseUrl);

    @GET("contentapi/api/styleCard/getStyleCardContentList")
    Call<ResponseBody> getStyleCardContentList(@QueryMap HashMap<String, String> params);

    /**
     * Returns PraisedCollectedResponse from the auxiliaryapi service.
     */
    @FormUrlEncoded
    @POST("auxiliaryapi/api/content/getPraisesAndCollect")
    Call<PraisedCollectedResponse> getPraisesAndCollect(@FieldMap HashMap<String, String> params);

    @GET("contentapi/api/styleCard/getTopicInfo")
    Call<ResponseBody> getTopicInfo(@QueryMap HashMap<String, String> params);

    @GET("contentapi/api/content/getContentList")
    Observable<ResponseBody> getContentList(@QueryMap HashMap<String, String> params);

    /** Same path as getContentList, as a Call. */
    @GET("contentapi/api/content/getContentList")
    Call<ResponseBody> getContentListCall(@QueryMap HashMap<String, String> params);

    /**
     * The Object body is serialized by its runtime type. doAdvanceNew returns the same
     * DoAdvanceNewResult type.
     */
    @POST("liveapi/live/setBooking")
    Observable<DoAdvanceNewResult> postLiveBooking(@Body Object params);

    @GET("https://activity.newsplatform.example/surveyapi/api/func/getTimestamp")
    Call<TimeStampResult> getSurveyTimestampOut(@QueryMap HashMap<String, String> params);

    /**
     * addShareCount uses the same path as an Observable.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/addShareCount")
    Call<CommonResponse> addShareCountCall(@FieldMap HashMap<String, String> params);

    /**
     * The body is converted straight into a list, with no wrapper.
     */
    @GET("/")
    Observable<List<MiniProgramBean>> getMiniProgramList(@Header("BaseUrlName") String baseUrl);

    @GET("/")
    Call<ResponseBody> getDynamicUrlContent(@Header("BaseUrlName") String baseUrl);

    /**
     * Same header pair and empty POST body as markDailyTasksRead. Only the final path segment of
     * the absolute URL differs.
     */
    @Headers("filterSignature:true")
    @POST("https://member-tasks.partner.example/activity-cloud-external/api/joint/front/member/daily/tasks/share")
    Observable<BaseResponse> markDailyTasksShared(@Header("joint_token") String token, @Header("joint_sign") String sign);

    /**
     * Same shape as fetchUrlWithParams: a per-call address plus appended query parameters.
     */
    @GET
    Observable<ResponseBody> getShareDynamicPage(@Url String url, @QueryMap HashMap<String, String> params);

    @GET("contentapi/api/content/getContentByOriginal")
    Observable<ResponseBody> getContentByOriginal(@QueryMap HashMap<String, String> params);

    /**
     * deleteContentPraise is the counterpart, with the same NewsPraiseBean type.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/addPraise")
    Call<NewsPraiseBean> addContentPraise(@FieldMap HashMap<String, String> params);

    /**
     * getShortVideoList returns the same ShortVideoBindDataResult type from a different path via
     * GET.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/getContentVideoLink")
    Call<ShortVideoBindDataResult> getContentVideoLink(@FieldMap HashMap<String, String> params);

    /**
     * Same path as addContentReadCount. The only difference is the Call wrapper.
     */
    @GET("contentapi/api/content/addReadCountByLog")
    Call<Void> addContentReadCountCall(@QueryMap HashMap<String, String> params);

    /**
     * deleteCityPraiseAsync uses the same path.
     */
    @FormUrlEncoded
    @POST("cityapi/home/delPraise")
    Observable<NewsPraiseBean> deleteCityHomePraise(@FieldMap HashMap<String, String> params);

    @GET("/")
    Observable<ResponseBody> getDynamicUrlAsync(@Header("BaseUrlName") String baseUrl);

    @FormUrlEncoded
    @POST("contentapi/api/content/getContentListByName")
    Observable<ResponseBody> getContentListByName(@FieldMap HashMap<String, String> params);

    /**
     * Same path as cancelLiveAdvance, as a Call.
     */
    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/cancelAdvance")
    Call<DoAdvanceResult> cancelLiveAdvanceCall(@FieldMap HashMap<String, String> params);

    @GET("voteapi/api/vote/getVote")
    Call<VoteDetailResult> getVoteDetail(@Header("BaseUrlName") String baseUrl, @QueryMap HashMap<String, String> params);

    /**
     * The path ends in 1, so it is distinct from getSiteChannelListByCode.
     */
    @GET("contentapi/api/content/getSiteChannelListByCode1")
    Observable<ResponseBody> getSiteChannelListByCode1(@QueryMap HashMap<String, String> params);

    @GET("/")
    Call<ResponseBody> getDynamicUrlText(@Header("BaseUrlName") String baseUrl);

    @GET("/")
    Observable<ResponseBody> getDynamicPageAsync(@Header("BaseUrlName") String baseUrl);

    /**
     * Posts form fields and returns LivePraiseCountResult.
     */
    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/getLiveStatistics")
    Call<LivePraiseCountResult> getLiveStatistics(@FieldMap HashMap<String, String> params);

    /**
     * Uses the miniprogramapi path, while getUserFrequentService posts to serviceapi.
     */
    @FormUrlEncoded
    @POST("miniprogramapi/api/service/getUserFrequentService")
    Observable<MiniProgramBeanResult> getMiniProgramFrequentService(@FieldMap HashMap<String, String> params);

    /**
     * A relative entryapi path sent with the BaseUrlName header.
     */
    @FormUrlEncoded
    @POST("entryapi/third/getUserEntryList")
    Call<CloudEntryListResult> getUserEntryList(@Header("BaseUrlName") String baseUrl, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/delPraise")
    Call<NewsPraiseBean> deleteLivePraise(@FieldMap HashMap<String, String> params);

    @GET("contentapi/api/content/getContentListByPublishTime")
    Call<ResponseBody> getContentListByPublishTime(@QueryMap HashMap<String, String> params);

    /**
     * Same path as getSiteChannelListByCode, as an Observable.
     */
    @GET("contentapi/api/content/getSiteChannelListByCode")
    Observable<ResponseBody> getSiteChannelList(@QueryMap HashMap<String, String> params);

    /**
     * Takes Map rather than HashMap, as getPraiseCountByUser does.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/addPraiseByUser")
    Observable<NewsNRRPraiseData> addPraiseByUser(@FieldMap Map<String, String> params);

    /**
     * Returns raw ResponseBody, so the caller parses the list itself.
     */
    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/getLiveListByState")
    Observable<ResponseBody> getLiveListByState(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("contentapi/api/content/getIsTopContentList")
    Call<ResponseBody> getTopContentList(@FieldMap HashMap<String, String> params);

    @GET("contentapi/api/content/getPraiseList")
    Call<ResponseBody> getPraiseList(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("contentapi/api/content/delPraise")
    Call<NewsPraiseBean> deleteContentPraise(@FieldMap HashMap<String, String> params);

    /**
     * Returns CommonResponse, which postLiveComment and saveOperationStatistics also use.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/addPraiseCount")
    Call<CommonResponse> addPraiseCount(@FieldMap HashMap<String, String> params);

    /**
     * The path ends in 2, so it is distinct from getVideoList.
     */
    @GET("contentapi/api/content/getVideoList2")
    Call<ResponseBody> getVideoList2(@QueryMap HashMap<String, String> params);

    /**
     * Yet another GET "/" returning a raw body, like fetchDynamicUrl and its siblings.
     */
    @GET("/")
    Call<ResponseBody> getDynamicUrlResult(@Header("BaseUrlName") String baseUrl);

    @GET("/")
    Call<ResponseBody> requestDynamicUrl(@Header("BaseUrlName") String baseUrl);

    /**
     * Returns raw ResponseBody, unlike getLiveAdvanceCount's typed result.
     */
    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/getMyAdvanceList")
    Observable<ResponseBody> getMyLiveAdvanceList(@FieldMap HashMap<String, String> params);

    @GET("/")
    Call<ResponseBody> loadDynamicUrl(@Header("BaseUrlName") String baseUrl);

    @GET("/")
    Call<ResponseBody> getDynamicUrlPage(@Header("BaseUrlName") String baseUrl);

    /**
     * Unlike the other sceneapi/api/scene/live calls in this interface, this one is declared with
     * GET and query parameters.
     */
    @GET("sceneapi/api/scene/live/getLiveDetail")
    Call<ResponseBody> getLiveDetail(@QueryMap HashMap<String, String> params);

    @GET("contentapi/api/content/getRecommendContentList")
    Call<ResponseBody> getRecommendContentList(@QueryMap HashMap<String, String> params);

    /**
     * Same path as doLiveAdvance, as a Call.
     */
    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/doAdvance")
    Call<DoAdvanceResult> doLiveAdvanceCall(@FieldMap HashMap<String, String> params);

    /**
     * Returns BaseResponse. Failures reach the subscriber's onError.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/delMyComment")
    Observable<BaseResponse> deleteMyComment(@FieldMap HashMap<String, String> params);

    /**
     * Same path as deleteCommentPraise, as a Call.
     */
    @FormUrlEncoded
    @POST("contentapi/api/content/delCommentPraise")
    Call<CommentPraiseBean> deleteCommentPraiseCall(@FieldMap HashMap<String, String> params);

    /** A news list (success, list, paging) of another site's shared channel, by site and channel code. */
    @GET("contentapi/api/sharechannel/getContentList")
    Call<ResponseBody> getNewsBySiteCode(@QueryMap HashMap<String, String> params);

    /** A channel's versions file (news list, banner, style card versions) at a whole address. */
    @GET("/")
    Observable<NewsVersionResponse> getNewsVersionAsync(@Header("BaseUrlName") String baseUrl);

    /** The site's sticky (top) news file at a whole address. */
    @GET("/")
    Observable<NewsGuiYangStickyContentResult> getGuiYangStickyContent(@Header("BaseUrlName") String baseUrl);

    /** Any address with query parameters, read as raw ResponseBody. */
    @GET("/")
    Observable<ResponseBody> fetchUrlWithParamsAsync(@Header("BaseUrlName") String baseUrl, @QueryMap HashMap<String, String> params);

    /** A news list (success, list, paging) of the contents carrying a label. */
    @GET("contentapi/api/content/getContentListByLabel")
    Observable<ResponseBody> getNewsByLabel(@QueryMap HashMap<String, String> params);

    /** A published page file (a style card's or channel's JSON) at a whole address, raw. */
    @GET("/")
    Observable<ResponseBody> getDynamicPageObservable(@Header("BaseUrlName") String baseUrl);

    /** Ends a live pushed from the app. */
    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/finishLive")
    Observable<CommonResponse> finishLive(@FieldMap HashMap<String, String> params);

    /** The data bound to a short video (its media account, counts). */
    @GET("contentapi/api/content/getShortVideoBindData")
    Call<ShortVideoBindDataResult> getShortVideoList(@QueryMap HashMap<String, String> params);

    /** A topic with its channels and articles. */
    @GET("contentapi/api/topic/getTopicDetailJson")
    Call<TopicDetailJsonResponse> getTopicDetailJson(@QueryMap HashMap<String, String> params);

    /** The detail of a live pushed from the app (push address, state). */
    @GET("sceneapi/api/scene/live/getPushLiveDetail")
    Call<LiveDetailResponse> getPushLiveDetail(@QueryMap HashMap<String, String> params);

    /** Books or cancels (by type) a coming live on the newer live platform; the params go as a JSON body. */
    @POST("liveapi/live/doAdvance")
    Observable<DoAdvanceNewResult> doAdvanceNew(@Body HashMap<String, String> params);

    /** Same path as addCityHomePraise: praises a life-circle post. */
    @FormUrlEncoded
    @POST("cityapi/home/addPraise")
    Observable<NewsPraiseBean> addCityPraise(@FieldMap HashMap<String, String> params);

    /** Same path as deleteCityHomePraise: takes back the praise of a life-circle post. */
    @FormUrlEncoded
    @POST("cityapi/home/delPraise")
    Observable<NewsPraiseBean> deleteCityPraiseAsync(@FieldMap HashMap<String, String> params);

    /** Same path as getCityPostDetail: one life-circle post. */
    @FormUrlEncoded
    @POST("cityapi/home/getContentDetail")
    Observable<PostDetailResult> getCityContentDetail(@FieldMap HashMap<String, String> params);

    /** A published list file at a whole URL, raw. */
    @GET
    Observable<ResponseBody> getByUrl(@Url String url);

    /** A published list file at a whole URL, raw. */
    @GET
    Observable<ResponseBody> getJsonByUrl(@Url String url);

    /** A published list file at a whole URL, raw. */
    @GET
    Observable<ResponseBody> getNewsContent(@Url String url);

    /** One page of a channel's lives. */
    @GET("liveapi/live/getColumnLiveListByCode")
    Observable<NewsLiveContentResult> getChannelLiveList(@QueryMap HashMap<String, String> params);

    /** A news list (success, list, paging) of the contents under a label code. */
    @GET("contentapi/api/content/getContentListByLabelCode")
    Observable<ResponseBody> getLeaderNewsContent(@QueryMap HashMap<String, String> params);

    /** Reports (accuses) a live. */
    @FormUrlEncoded
    @POST("sceneapi/api/scene/live/addReport")
    Observable<CommonResponse> postLiveReport(@FieldMap HashMap<String, String> params);

    /** A news list (success, list, paging) of the articles in a topic's group. */
    @GET("contentapi/api/topic/getTopicChildrenArticleList")
    Observable<ResponseBody> getTopicChildrenArticleList(@QueryMap HashMap<String, String> params);

    /** Same path as getNewsVideoList, as an Observable. */
    @GET("contentapi/api/video/getVideoList")
    Observable<NewsVideoListResult> getNewsVideoListAsync(@QueryMap HashMap<String, String> params);

    /** The e-paper's latest periods. */
    @GET("paperapi/api/paper/getLastPeriod")
    Observable<PaperLastPeriodResult> getPaperLastPeriod(@QueryMap HashMap<String, String> params);

    /** One e-paper period (its pages), by code and date. */
    @GET("paperapi/api/paper/getPeriodDetail")
    Observable<PaperPeriodResult> getPaperPeriodDetail(@QueryMap HashMap<String, String> params);

    /** One page of the lives whose title holds a keyword. */
    @GET("liveapi/live/searchLiveList")
    Observable<NewsLiveContentResult> searchLiveList(@QueryMap HashMap<String, String> params);

    /** A live's advert list file at a whole URL. */
    @GET
    Observable<ADListResponse> getLiveAdList(@Url String url);

    /** A live's advert file at a whole URL. */
    @GET
    Observable<ADDetailResponse> getLiveAdDetail(@Url String url);

    /** A live's activity file at a whole URL. */
    @GET
    Observable<LiveActivityBaseResult> getLiveActivity(@Url String url);

    /** The playing address of a slow live, by id. */
    @GET("sceneapi/api/scene/live/getSlowLiveRealUrl")
    Observable<SlowLiveResponse> getSlowLiveRealUrl(@QueryMap HashMap<String, String> params);
}
