package app.network;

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

import net.brilelio.y_2;

/**
 * 新闻接口
 *
 * Methods mapped to "/" get their full address through the "BaseUrlName" header.
 */
public interface NewsApiService {
    /**
     * Methods mapped to "/" carry no path of their own. The BaseUrlName value a caller passes is
     * the whole address, so an empty or malformed value gives no usable request.
     */
    @sw.o_2("/")
    tr.j_2<DGReporterResponse> getDGReporter(@sw.i_2("BaseUrlName") String baseUrl);

    /**
     * Fetches the header-given address as raw ResponseBody, as many other "/" methods here do.
     * Callers are responsible for parsing the body.
     */
    @sw.f_2("/")
    ow.d_2<ResponseBody> fetchDynamicUrl(@sw.i_2("BaseUrlName") String baseUrl);

    /**
     * Same path as getShareCarouselListCall, so keep the two in step.
     */
    @sw.f_2("contentapi/api/sharechannel/getShareCarouselList")
    tr.j_2<ResponseBody> getShareCarouselList(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("auxiliaryapi/api/scene/live/getUserConfig")
    ow.d_2<NewsLiveUserSigBean> postLiveUserConfig(@sw.d_2 HashMap<String, String> params);

    /**
     * Reads json/hot/hotWords.json as a list of HotWordsBean. getHotWordsList reads a different
     * file, json/hotWords.json, as plain strings, so the two cannot stand in for each other.
     */
    @sw.f_2("json/hot/hotWords.json")
    tr.j_2<List<HotWordsBean>> getHotWords();

    @sw.f_2("/")
    ow.d_2<ResponseBody> getDynamicUrlBodyCall(@sw.i_2("BaseUrlName") String baseUrl);

    /**
     * Parameter maps hold only strings, so numeric ids, page numbers and flags must be converted
     * to text before they are put in.
     */
    @sw.e_2
    @sw.o_2("contentapi/api/content/getFirstCommentList")
    ow.d_2<CommentListResult> getFirstCommentList(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/doComment")
    ow.d_2<CommonResponse> postLiveComment(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/givePresent")
    ow.d_2<SendGiftResponse> sendLiveGift(@sw.d_2 HashMap<String, String> params);

    /**
     * Same cityapi path as addCityContentCommentCall, with a different wrapper. Its content
     * counterpart, contentapi/api/content/addComment, is a separate path.
     */
    @sw.e_2
    @sw.o_2("cityapi/comment/addContentComment")
    tr.j_2<AddCommentResponse> addCityContentComment(@sw.d_2 HashMap<String, String> params);

    /**
     * Same path as addIntegralEventCall, so keep the two in step.
     */
    @sw.e_2
    @sw.o_2("integralapi/api/integral/event/add")
    tr.j_2<AddIntegralResponse> addIntegralEvent(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/addPraise")
    ow.d_2<NewsPraiseBean> addLivePraise(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("/")
    ow.d_2<ResponseBody> getDynamicUrlCall(@sw.i_2("BaseUrlName") String baseUrl);

    /**
     * This path is under miniprogramapi. deleteUserFrequentService has the same tail under
     * serviceapi, so the two prefixes reach different services and must not be merged.
     */
    @sw.e_2
    @sw.o_2("miniprogramapi/api/service/delUserFrequentService")
    tr.j_2<BaseResponse> deleteMiniProgramFrequentService(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/addLiveReadCountByLog")
    ow.d_2<ResponseBody> addLiveReadCountByLog(@sw.d_2 HashMap<String, String> params);

    /**
     * Same path as getCarouselListAsync, so keep the two in step.
     */
    @sw.f_2("contentapi/api/content/getCarouselList")
    ow.d_2<ResponseBody> getCarouselList(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("serviceapi/api/service/ykb/url-auth")
    tr.j_2<JxxwServiceUrlResponse> getJxxwServiceUrlAuth(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("serviceapi/api/service/getUserFrequentService")
    tr.j_2<ServiceBeanResult> getUserFrequentService(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getContentDetail")
    ow.d_2<ResponseBody> getContentDetail(@sw.u_2 HashMap<String, String> params);

    /**
     * Same path as cancelLiveAdvanceCall, so keep the two in step.
     */
    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/cancelAdvance")
    tr.j_2<DoAdvanceResult> cancelLiveAdvance(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("cityapi/home/addPraise")
    tr.j_2<NewsPraiseBean> addCityHomePraise(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getVideoList")
    ow.d_2<ResponseBody> getVideoList(@sw.u_2 HashMap<String, String> params);

    /**
     * Both this method and getNewsVersion read the header-given address into NewsVersionResponse,
     * so a change to that type affects both.
     */
    @sw.f_2("/")
    ow.d_2<NewsVersionResponse> getNewsVersionCall(@sw.i_2("BaseUrlName") String baseUrl);

    /**
     * Same path as getChannelAllContentsCall, so keep the two in step.
     */
    @sw.e_2
    @sw.o_2("contentapi/api/content/getChannelAllContents")
    tr.j_2<ResponseBody> getChannelAllContents(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("cityapi/comment/getChildrenComment")
    ow.d_2<CommentListResult> getChildrenComments(@sw.d_2 HashMap<String, String> params);

    /**
     * Same path as getSiteChannelList. getSiteChannelListByCode1 is a separate path that ends in
     * "1".
     */
    @sw.f_2("contentapi/api/content/getSiteChannelListByCode")
    ow.d_2<ResponseBody> getSiteChannelListByCode(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/getAdvanceCount")
    ow.d_2<GetAdvanceCountResponse> getLiveAdvanceCount(@sw.d_2 HashMap<String, String> params);

    /**
     * The parameter is a plain Object, so nothing checks its shape at compile time.
     * postRecommendDislike and postLiveBooking take Object in the same way.
     */
    @sw.o_2("recommendapi/recommend/contents")
    tr.j_2<ResponseBody> postRecommendContents(@sw.a_2 Object params);

    /**
     * The header-given address must return JSON shaped like MinshengListResponse. Pointing it at
     * another feed would fail to map.
     */
    @sw.f_2("/")
    tr.j_2<MinshengListResponse> getMinshengList(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.e_2
    @sw.o_2("auxiliaryapi/api/scene/live/getIMRequestAddr")
    ow.d_2<ALImAddrResponse> getImRequestAddress(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("/")
    ow.d_2<RunTypeJsonResponse> getRunTypeJson(@sw.i_2("BaseUrlName") String baseUrl);

    /**
     * One of three fully written timestamp addresses on the same host, for the entryapi, voteapi
     * and surveyapi paths. All three return TimeStampResult.
     */
    @sw.f_2("https://activity.newsplatform.example/entryapi/api/func/getTimestamp")
    ow.d_2<TimeStampResult> getEntryTimestampOut(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/search/v2")
    ow.d_2<ResponseBody> searchContentV2(@sw.d_2 HashMap<String, String> params);

    /**
     * The path starts with "/", unlike most paths here. getColumnLiveList, findLiveList,
     * postRecommendDislike, postUserCommonServiceList, saveUserCommonServiceStats and
     * getTrainingCommentList start with "/" as well, so keep whichever form is written when moving
     * a path.
     */
    @sw.f_2("/miniprogramapi/dcb/getAuthUrl")
    tr.j_2<DuoCaiBaoResponse> getDuoCaiBaoAuthUrl(@sw.u_2 HashMap<String, String> params);

    /**
     * This recommend path is relative and has no "api" prefix, and the call also takes a
     * BaseUrlName value. postHotSearchList, postLabelList and postPersonalizedContentList follow
     * the same pattern.
     */
    @sw.e_2
    @sw.o_2("recommend/relateContentList")
    ow.d_2<ResponseBody> postRelatedContentList(@sw.i_2("BaseUrlName") String baseUrl, @sw.d_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/video/getVideoList")
    ow.d_2<NewsVideoListResult> getNewsVideoList(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("auxiliaryapi/api/read/getStatisticsCountBatch")
    tr.j_2<NewsPropertiesResult> getStatisticsCountBatch(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("supervisionapi/words/contentCheck")
    tr.j_2<ContentCheckResponse> checkContentSupervision(@sw.d_2 HashMap<String, String> params);

    /**
     * Same path as getStyleCardListByChannelV2Call, so keep the two in step.
     */
    @sw.f_2("contentapi/api/content/getStyleCardListByChannelIdV2")
    tr.j_2<ResponseBody> getStyleCardListByChannelV2(@sw.u_2 HashMap<String, String> params);

    /**
     * Same path as deleteCommentPraiseCall, so keep the two in step.
     */
    @sw.e_2
    @sw.o_2("contentapi/api/content/delCommentPraise")
    tr.j_2<CommentPraiseBean> deleteCommentPraise(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("recommend/getHotSearchList")
    ow.d_2<GetHotSearchListResponse> postHotSearchList(@sw.i_2("BaseUrlName") String baseUrl, @sw.d_2 HashMap<String, String> params);

    @sw.f_2("/")
    tr.j_2<NewsArticleBean> getNewsArticleInfo(@sw.i_2("BaseUrlName") String baseUrl);

    /**
     * Passes both a BaseUrlName value and a path, like getVoteDetail. The "/"-only rule in the
     * interface comment does not describe these two.
     */
    @sw.f_2("surveyapi/api/survey/getSurvey")
    ow.d_2<SurveyDetailResult> getSurveyDetail(@sw.i_2("BaseUrlName") String baseUrl, @sw.u_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getHotContentListWithLabel")
    tr.j_2<ResponseBody> getHotContentListWithLabel(@sw.u_2 HashMap<String, String> params);

    /**
     * Same path as doLiveAdvanceCall, so keep the two in step.
     */
    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/doAdvance")
    tr.j_2<DoAdvanceResult> doLiveAdvance(@sw.d_2 HashMap<String, String> params);

    /**
     * Same path as getStyleCardListCall, despite the different name.
     */
    @sw.f_2("contentapi/api/sharechannel/getStyleCardList")
    tr.j_2<ResponseBody> getShareStyleCardList(@sw.u_2 HashMap<String, String> params);

    /**
     * Same path as addCityContentComment, so a change to the path belongs in both.
     */
    @sw.e_2
    @sw.o_2("cityapi/comment/addContentComment")
    ow.d_2<AddCommentResponse> addCityContentCommentCall(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/searchLiveByCode")
    ow.d_2<ResponseBody> searchLiveByCode(@sw.d_2 HashMap<String, String> params);

    /**
     * Same path as addContentCommentAsync, so keep the two in step.
     */
    @sw.e_2
    @sw.o_2("contentapi/api/content/addComment")
    ow.d_2<AddCommentResponse> addContentComment(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("liveapi/live/findByIds")
    tr.j_2<NewsLiveContentResult> findLiveByIds(@sw.u_2 HashMap<String, String> params);

    /**
     * A different file from getHotWords, and its elements are strings rather than HotWordsBean.
     */
    @sw.f_2("json/hotWords.json")
    tr.j_2<List<String>> getHotWordsList();

    @sw.f_2("entryapi/api/entry/getEntry")
    ow.d_2<EntryDetailResult> getRelatedContentEntry(@sw.i_2("BaseUrlName") String baseUrl, @sw.u_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getRelatedContent")
    ow.d_2<ResponseBody> getRelatedContent(@sw.u_2 HashMap<String, String> params);

    @sw.f_2("auxiliaryapi/api/read/getMpReadCount")
    tr.j_2<NewsPropertiesBean> getMpReadCount(@sw.u_2 HashMap<String, String> params);

    /**
     * This is the third declaration on search/v2, next to searchContentV2 and searchKeywordV2.
     * searchKeywordV2 has the same signature as searchContentV2, so a change to this path has to
     * be made in all three.
     */
    @sw.e_2
    @sw.o_2("contentapi/api/content/search/v2")
    tr.j_2<ResponseBody> searchContentV2Async(@sw.d_2 HashMap<String, String> params);

    /**
     * The result nests AddIntegralHZResponse inside BaseResponse3. addIntegralEvent returns
     * AddIntegralResponse, so the two results are shaped differently.
     */
    @sw.f_2
    @sw.k_2("filterSignature:true")
    tr.j_2<BaseResponse3<AddIntegralHZResponse>> getIntegralHzWithSignature(@y_2 String url);

    /**
     * Unlike the other liveapi calls, this one takes a typed LiveNewListParam. The other liveapi
     * calls take a string map.
     */
    @sw.o_2("liveapi/live/getUserBookingLive")
    tr.j_2<NewsLiveContentResult> postUserBookingLiveList(@sw.a_2 LiveNewListParam params);

    @sw.e_2
    @sw.o_2("cityapi/comment/addPraise")
    ow.d_2<CommentPraiseBean> addCityCommentPraise(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/topic/getTopicAudioContents")
    ow.d_2<ResponseBody> getTopicAudioContents(@sw.u_2 HashMap<String, String> params);

    /**
     * This URL is fully written out and does not go through the BaseUrlName header. It carries the
     * same "filterSignature:true" marker as the two daily-task calls and
     * getIntegralHzWithSignature.
     */
    @sw.k_2("filterSignature:true")
    @sw.o_2("https://member-tasks.partner.example/activity-cloud-external/api/joint/auth/site/member/front/get/request/token")
    tr.j_2<SjActivityResponse> requestJointMemberToken(@sw.a_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/collect")
    ow.d_2<NewsCollectBean> collectContent(@sw.d_2 HashMap<String, String> params);

    @sw.o_2("/recommendapi/recommend/dislike")
    tr.j_2<ObjBoolResponse> postRecommendDislike(@sw.a_2 Object params);

    @sw.f_2("/")
    tr.j_2<ActivityCountdownResult> getActivityCountdown(@sw.i_2("BaseUrlName") String baseUrl);

    /**
     * Same path as addContentCommentPraiseCall, so keep the two in step.
     */
    @sw.e_2
    @sw.o_2("contentapi/api/content/addCommentPraise")
    tr.j_2<CommentPraiseBean> addContentCommentPraiseAsync(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/addCommentPraise")
    ow.d_2<CommentPraiseBean> addContentCommentPraiseCall(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getAudioListBySort")
    ow.d_2<ResponseBody> getAudioListBySort(@sw.u_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getBreakingNews")
    ow.d_2<ResponseBody> getBreakingNews(@sw.u_2 HashMap<String, String> params);

    /**
     * The voteapi sibling of getEntryTimestampOut and getSurveyTimestampOut.
     */
    @sw.f_2("https://activity.newsplatform.example/voteapi/api/func/getTimestamp")
    ow.d_2<TimeStampResult> getVoteTimestampOut(@sw.u_2 HashMap<String, String> params);

    @sw.f_2("/")
    tr.j_2<CloudRctListResponse> getCloudRctList(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.o_2("/miniprogramapi/app/userCommonServiceList")
    tr.j_2<MiniProgramBeanResult> postUserCommonServiceList(@sw.a_2 HashMap<String, String> params);

    /**
     * Same path as addShareCountCall, so keep the two in step.
     */
    @sw.e_2
    @sw.o_2("contentapi/api/content/addShareCount")
    tr.j_2<CommonResponse> addShareCount(@sw.d_2 HashMap<String, String> params);

    /**
     * The result is a string map. The parameter type is Map, so callers can pass any Map
     * implementation, not only HashMap.
     */
    @sw.e_2
    @sw.o_2("contentapi/api/content/getPraiseByUserNum")
    tr.j_2<HashMap<String, String>> getPraiseCountByUser(@sw.d_2 Map<String, String> params);

    @sw.e_2
    @sw.o_2("recommend/getLabelList")
    ow.d_2<GetLabelListResponse> postLabelList(@sw.i_2("BaseUrlName") String baseUrl, @sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/search/v3")
    ow.d_2<ResponseBody> searchContentV3(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("/")
    tr.j_2<GDWeatherRsp> getWeatherInfo(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.f_2("contentapi/api/content/getStyleCardListByChannelIdV2")
    ow.d_2<ResponseBody> getStyleCardListByChannelV2Call(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("rftapi/api/rft/searchVod")
    tr.j_2<VodProgramListResult> searchVodPrograms(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/sharechannel/getShareCarouselList")
    ow.d_2<ResponseBody> getShareCarouselListCall(@sw.u_2 HashMap<String, String> params);

    @sw.f_2("liveapi/live/getLiveList")
    tr.j_2<NewsLiveContentResult> getLiveList(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/financialSupermarket/send")
    tr.j_2<GzBankDepPdResult> sendFinancialSupermarket(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("/")
    tr.j_2<NewsGuiYangStickyContentResult> getNewsGuiYangStickyContent(@sw.i_2("BaseUrlName") String baseUrl);

    /**
     * This is the only "/" method whose ResponseBody is nested inside ow.y_2. It cannot be swapped
     * for the many "/" methods that return ResponseBody directly.
     */
    @sw.f_2("/")
    tr.j_2<ow.y_2<ResponseBody>> getDynamicUrlResponse(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.e_2
    @sw.o_2("contentapi/api/content/deleteCollect")
    ow.d_2<NewsCollectBean> deleteCollect(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getCarouselList")
    tr.j_2<ResponseBody> getCarouselListAsync(@sw.u_2 HashMap<String, String> params);

    @sw.o_2("/miniprogramapi/app/userCommonServiceStatsSave")
    tr.j_2<BaseResponse> saveUserCommonServiceStats(@sw.a_2 HashMap<String, String> params);

    /**
     * Fixed JSON file path with no parameters.
     */
    @sw.f_2("json/sgy3-home.json")
    tr.j_2<SGYHome3CityResponse> getSgyHomeCities();

    @sw.f_2("/liveapi/live/getColumnLiveListByCode")
    tr.j_2<NewsLiveContentResult> getColumnLiveList(@sw.u_2 HashMap<String, String> params);

    @sw.f_2
    ow.d_2<OtherSiteResult> getOtherSiteInfo(@y_2 String url);

    @sw.f_2("contentapi/api/sharechannel/getStyleCardList")
    ow.d_2<ResponseBody> getStyleCardListCall(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("operationapi/api/operation/statistics/save")
    ow.d_2<CommonResponse> saveOperationStatistics(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/getAllList")
    ow.d_2<NewsLiveListResult> getAllLiveList(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("/")
    ow.d_2<ResponseBody> getDynamicUrlRaw(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.f_2("/liveapi/live/findLiveList")
    tr.j_2<NewsLiveContentResult> findLiveList(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("cityapi/home/getContentDetail")
    tr.j_2<PostDetailResult> getCityPostDetail(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/getArticlesTxtInfo")
    ow.d_2<GetArticlesTxtInfoResponse> getArticlesTxtInfo(@sw.d_2 HashMap<String, String> params);

    /**
     * The response is typed as a map from strings to strings rather than a response class.
     */
    @sw.f_2("/")
    tr.j_2<HashMap<String, String>> getDynamicUrlMap(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.e_2
    @sw.o_2("recommend/personalizedContentList")
    ow.d_2<ResponseBody> postPersonalizedContentList(@sw.i_2("BaseUrlName") String baseUrl, @sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/addComment")
    tr.j_2<AddCommentResponse> addContentCommentAsync(@sw.d_2 HashMap<String, String> params);

    /**
     * The relative path "addReadCountByLog" has no service prefix, unlike
     * contentapi/api/content/addReadCountByLog in addContentReadCount. Only the BaseUrlName
     * argument tells the two apart.
     */
    @sw.f_2("addReadCountByLog")
    ow.d_2<Void> addReadCountByLog(@sw.i_2("BaseUrlName") String baseUrl, @sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("rftapi/api/rft/getChannelLivingProgram")
    ow.d_2<NewsLiveProgramResponse> getChannelLivingProgram(@sw.d_2 HashMap<String, String> params);

    /**
     * Same path and signature as searchContentV2. The two stay separate only by name, so edit both
     * together.
     */
    @sw.e_2
    @sw.o_2("contentapi/api/content/search/v2")
    ow.d_2<ResponseBody> searchKeywordV2(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("cityapi/comment/getFirstContentCommentList")
    ow.d_2<CommentListResult> getFirstContentCommentList(@sw.d_2 HashMap<String, String> params);

    /**
     * Same path as addIntegralEvent.
     */
    @sw.e_2
    @sw.o_2("integralapi/api/integral/event/add")
    ow.d_2<AddIntegralResponse> addIntegralEventCall(@sw.d_2 HashMap<String, String> params);

    /**
     * Overload of getUserFrequentService on the same path. It differs from the other declaration
     * only by the extra BaseUrlName argument, so dropping that argument would leave two identical
     * signatures and the interface would no longer compile.
     */
    @sw.e_2
    @sw.o_2("serviceapi/api/service/getUserFrequentService")
    tr.j_2<ServiceBeanResult> getUserFrequentService(@sw.i_2("BaseUrlName") String baseUrl, @sw.d_2 HashMap<String, String> params);

    @sw.f_2("/")
    ow.d_2<ResponseBody> getDynamicUrlJson(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.f_2("/")
    tr.j_2<ResponseBody> fetchDynamicPage(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.f_2("liveapi/live/getRecommendLiveList")
    tr.j_2<NewsLiveContentResult> getRecommendLiveList(@sw.u_2 HashMap<String, String> params);

    /**
     * Sibling of getLiveReportList. Both share LiveReportListResult but use different paths.
     */
    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/getNoLiveReportList")
    ow.d_2<LiveReportListResult> getNoLiveReportList(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/search")
    ow.d_2<ResponseBody> searchContent(@sw.u_2 HashMap<String, String> params);

    @sw.f_2("auxiliaryapi/api/read/getLiveReadCount")
    tr.j_2<NewsPropertiesBean> getLiveReadCount(@sw.u_2 HashMap<String, String> params);

    /**
     * The joint token and signature are passed as two separate header values, joint_token and
     * joint_sign, and no body is sent. markDailyTasksShared takes the same pair in the same order.
     */
    @sw.k_2("filterSignature:true")
    @sw.o_2("https://member-tasks.partner.example/activity-cloud-external/api/joint/front/member/daily/tasks/read")
    tr.j_2<BaseResponse> markDailyTasksRead(@sw.i_2("joint_token") String token, @sw.i_2("joint_sign") String sign);

    @sw.e_2
    @sw.o_2("serviceapi/api/service/delUserFrequentService")
    tr.j_2<BaseResponse> deleteUserFrequentService(@sw.d_2 HashMap<String, String> params);

    /**
     * The result type is Void, which can only hold null, so callers get no data back.
     * addContentReadCountCall uses the same path and must be kept in step with this one.
     */
    @sw.f_2("contentapi/api/content/addReadCountByLog")
    tr.j_2<Void> addContentReadCount(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("cityapi/common/getCityPraisesAndAttention")
    tr.j_2<PraisesAndAttentionResponse> getCityPraisesAndAttention(@sw.d_2 HashMap<String, String> params);

    @sw.f_2
    tr.j_2<ResponseBody> fetchUrlWithParams(@y_2 String url, @sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/label/getLabelContentDetailList")
    tr.j_2<ResponseBody> getLabelContentListAsync(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("/")
    tr.j_2<VideoActivityResponse> getVideoActivityInfo(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.e_2
    @sw.o_2("contentapi/api/content/getChannelAllContents")
    ow.d_2<ResponseBody> getChannelAllContentsCall(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/getChildCommentList")
    ow.d_2<CommentListResult> getChildCommentList(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getCommentList")
    ow.d_2<CommentListResult> getCommentList(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/getCollectList")
    ow.d_2<CollectListResult> getCollectList(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("auxiliaryapi/api/read/getReadCountBatch")
    tr.j_2<NewsPropertiesResult> getReadCountBatch(@sw.u_2 HashMap<String, String> params);

    @sw.f_2("auxiliaryapi/api/realTimePreview/getRealTimePreview")
    tr.j_2<SlowLiveResponse> getRealTimePreview(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("cityapi/comment/delPraise")
    ow.d_2<CommentPraiseBean> deleteCityPraise(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/getLiveReportList")
    ow.d_2<LiveReportListResult> getLiveReportList(@sw.d_2 HashMap<String, String> params);

    /**
     * This path is under trainingapi. Its result type is the same as the sceneapi
     * getLiveCommentList, but the service is different.
     */
    @sw.e_2
    @sw.o_2("/trainingapi/api/training/live/getCommentList")
    ow.d_2<LiveCommentListResult> getTrainingCommentList(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("auxiliaryapi/api/read/getReadCount")
    tr.j_2<NewsPropertiesBean> getReadCount(@sw.u_2 HashMap<String, String> params);

    /**
     * Same path as getContentList, despite the "2" in the name.
     */
    @sw.f_2("contentapi/api/content/getContentList")
    tr.j_2<ResponseBody> getContentList2(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/getCommentList")
    ow.d_2<LiveCommentListResult> getLiveCommentList(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("/")
    tr.j_2<NewsVersionResponse> getNewsVersion(@sw.i_2("BaseUrlName") String baseUrl);

    /**
     * Takes Map like getPraiseCountByUser and addPraiseByUser, whereas most methods take HashMap.
     */
    @sw.e_2
    @sw.o_2("sceneapi/config/queryGiftReward")
    ow.d_2<LiveGiftRewardConfigResponse> queryGiftRewardConfig(@sw.d_2 Map<String, String> params);

    @sw.f_2("/")
    ow.d_2<ResponseBody> getDynamicUrlData(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.f_2("contentapi/api/styleCard/getStyleCardContentList")
    ow.d_2<ResponseBody> getStyleCardContentList(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("auxiliaryapi/api/content/getPraisesAndCollect")
    ow.d_2<PraisedCollectedResponse> getPraisesAndCollect(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/styleCard/getTopicInfo")
    ow.d_2<ResponseBody> getTopicInfo(@sw.u_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getContentList")
    ow.d_2<ResponseBody> getContentList(@sw.u_2 HashMap<String, String> params);

    @sw.o_2("liveapi/live/setBooking")
    tr.j_2<DoAdvanceNewResult> postLiveBooking(@sw.a_2 Object params);

    /**
     * The surveyapi sibling of getEntryTimestampOut and getVoteTimestampOut.
     */
    @sw.f_2("https://activity.newsplatform.example/surveyapi/api/func/getTimestamp")
    ow.d_2<TimeStampResult> getSurveyTimestampOut(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/addShareCount")
    ow.d_2<CommonResponse> addShareCountCall(@sw.d_2 HashMap<String, String> params);

    /**
     * The response is typed as a bare list of MiniProgramBean rather than a wrapped response.
     */
    @sw.f_2("/")
    tr.j_2<List<MiniProgramBean>> getMiniProgramList(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.f_2("/")
    ow.d_2<ResponseBody> getDynamicUrlContent(@sw.i_2("BaseUrlName") String baseUrl);

    /**
     * Same argument order as markDailyTasksRead: the token comes first, then the sign.
     */
    @sw.k_2("filterSignature:true")
    @sw.o_2("https://member-tasks.partner.example/activity-cloud-external/api/joint/front/member/daily/tasks/share")
    tr.j_2<BaseResponse> markDailyTasksShared(@sw.i_2("joint_token") String token, @sw.i_2("joint_sign") String sign);

    @sw.f_2
    tr.j_2<ResponseBody> getShareDynamicPage(@y_2 String url, @sw.u_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getContentByOriginal")
    tr.j_2<ResponseBody> getContentByOriginal(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/addPraise")
    ow.d_2<NewsPraiseBean> addContentPraise(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/getContentVideoLink")
    ow.d_2<ShortVideoBindDataResult> getContentVideoLink(@sw.d_2 HashMap<String, String> params);

    /**
     * Same path as addContentReadCount. The only difference is the ow.d_2 wrapper.
     */
    @sw.f_2("contentapi/api/content/addReadCountByLog")
    ow.d_2<Void> addContentReadCountCall(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("cityapi/home/delPraise")
    tr.j_2<NewsPraiseBean> deleteCityHomePraise(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("/")
    tr.j_2<ResponseBody> getDynamicUrlAsync(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.e_2
    @sw.o_2("contentapi/api/content/getContentListByName")
    tr.j_2<ResponseBody> getContentListByName(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/cancelAdvance")
    ow.d_2<DoAdvanceResult> cancelLiveAdvanceCall(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("voteapi/api/vote/getVote")
    ow.d_2<VoteDetailResult> getVoteDetail(@sw.i_2("BaseUrlName") String baseUrl, @sw.u_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getSiteChannelListByCode1")
    tr.j_2<ResponseBody> getSiteChannelListByCode1(@sw.u_2 HashMap<String, String> params);

    @sw.f_2("/")
    ow.d_2<ResponseBody> getDynamicUrlText(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.f_2("/")
    tr.j_2<ResponseBody> getDynamicPageAsync(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/getLiveStatistics")
    ow.d_2<LivePraiseCountResult> getLiveStatistics(@sw.d_2 HashMap<String, String> params);

    /**
     * The miniprogramapi counterpart of getUserFrequentService, which uses serviceapi. The result
     * type is also different (MiniProgramBeanResult).
     */
    @sw.e_2
    @sw.o_2("miniprogramapi/api/service/getUserFrequentService")
    tr.j_2<MiniProgramBeanResult> getMiniProgramFrequentService(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("entryapi/third/getUserEntryList")
    ow.d_2<CloudEntryListResult> getUserEntryList(@sw.i_2("BaseUrlName") String baseUrl, @sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/delPraise")
    ow.d_2<NewsPraiseBean> deleteLivePraise(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getContentListByPublishTime")
    ow.d_2<ResponseBody> getContentListByPublishTime(@sw.u_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getSiteChannelListByCode")
    tr.j_2<ResponseBody> getSiteChannelList(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/addPraiseByUser")
    tr.j_2<NewsNRRPraiseData> addPraiseByUser(@sw.d_2 Map<String, String> params);

    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/getLiveListByState")
    tr.j_2<ResponseBody> getLiveListByState(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/getIsTopContentList")
    ow.d_2<ResponseBody> getTopContentList(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getPraiseList")
    ow.d_2<ResponseBody> getPraiseList(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/delPraise")
    ow.d_2<NewsPraiseBean> deleteContentPraise(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/addPraiseCount")
    ow.d_2<CommonResponse> addPraiseCount(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getVideoList2")
    ow.d_2<ResponseBody> getVideoList2(@sw.u_2 HashMap<String, String> params);

    @sw.f_2("/")
    ow.d_2<ResponseBody> getDynamicUrlResult(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.f_2("/")
    ow.d_2<ResponseBody> requestDynamicUrl(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/getMyAdvanceList")
    tr.j_2<ResponseBody> getMyLiveAdvanceList(@sw.d_2 HashMap<String, String> params);

    @sw.f_2("/")
    ow.d_2<ResponseBody> loadDynamicUrl(@sw.i_2("BaseUrlName") String baseUrl);

    @sw.f_2("/")
    ow.d_2<ResponseBody> getDynamicUrlPage(@sw.i_2("BaseUrlName") String baseUrl);

    /**
     * Unlike the other sceneapi/api/scene/live calls in this interface, this one is declared with
     * sw.f_2 and query parameters.
     */
    @sw.f_2("sceneapi/api/scene/live/getLiveDetail")
    ow.d_2<ResponseBody> getLiveDetail(@sw.u_2 HashMap<String, String> params);

    @sw.f_2("contentapi/api/content/getRecommendContentList")
    ow.d_2<ResponseBody> getRecommendContentList(@sw.u_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("sceneapi/api/scene/live/doAdvance")
    ow.d_2<DoAdvanceResult> doLiveAdvanceCall(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/delMyComment")
    tr.j_2<BaseResponse> deleteMyComment(@sw.d_2 HashMap<String, String> params);

    @sw.e_2
    @sw.o_2("contentapi/api/content/delCommentPraise")
    ow.d_2<CommentPraiseBean> deleteCommentPraiseCall(@sw.d_2 HashMap<String, String> params);
}
