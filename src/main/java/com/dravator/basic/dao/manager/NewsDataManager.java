/*
 * Issues the app's news, comment, praise, collect, live and activity requests through the
 * inherited Retrofit NewsApiService and turns each reply into a response model. Most methods
 * follow one of two paths. In the first, the params object's map goes into an endpoint call that
 * is handed to ResponseHelper.parse with a target class. In the second, a raw ResponseBody call is
 * executed and passed to a NewsResponseParser method, and a network IOException is printed and
 * replaced by a fresh empty result. Retrofit's execute blocks, so these methods must run off the
 * Android main thread. The only shared state is cachedNewsContent, which getPagedNewsContentList
 * fills and slices to serve three pages from one request.
 */
package com.dravator.basic.dao.manager;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.jx.JXSiteRetrofitManager;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.params.allive.NewsLiveSendGiftParams;
import com.dravator.basic.dao.model.params.live.AddLiveCommentParams;
import com.dravator.basic.dao.model.params.live.AddVisitCountParams;
import com.dravator.basic.dao.model.params.live.DoAdvanceParams;
import com.dravator.basic.dao.model.params.live.LiveAdListParams;
import com.dravator.basic.dao.model.params.live.LiveCommentListParams;
import com.dravator.basic.dao.model.params.live.LiveIdParam;
import com.dravator.basic.dao.model.params.live.LivePraiseCountParams;
import com.dravator.basic.dao.model.params.live.LiveReportParams;
import com.dravator.basic.dao.model.params.live.ReportParams;
import com.dravator.basic.dao.model.params.live.RequestLiveListParams;
import com.dravator.basic.dao.model.params.main.FirstInstallationParams;
import com.dravator.basic.dao.model.params.main.NewsVersionParams;
import com.dravator.basic.dao.model.params.main.PopNewsParams;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.model.params.news.AddIntegralParam;
import com.dravator.basic.dao.model.params.news.AddPraiseCountParams;
import com.dravator.basic.dao.model.params.news.AddReadCountParams;
import com.dravator.basic.dao.model.params.news.AddShareCountParams;
import com.dravator.basic.dao.model.params.news.AlreadyPraiseVideoListParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.CarouseListParams;
import com.dravator.basic.dao.model.params.news.ClassifySearchNewsParam;
import com.dravator.basic.dao.model.params.news.CloudEntryListParams;
import com.dravator.basic.dao.model.params.news.CollectListParams;
import com.dravator.basic.dao.model.params.news.CommentListParams;
import com.dravator.basic.dao.model.params.news.EntryDetailParams;
import com.dravator.basic.dao.model.params.news.GetArticlesTxtInfoParams;
import com.dravator.basic.dao.model.params.news.GetAudioListParams;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.params.news.GetChildCommentListParams;
import com.dravator.basic.dao.model.params.news.GetFirstCommentListParams;
import com.dravator.basic.dao.model.params.news.GetHotSearchListParams;
import com.dravator.basic.dao.model.params.news.GetLabelListParams;
import com.dravator.basic.dao.model.params.news.GetNewsBySiteCodeParams;
import com.dravator.basic.dao.model.params.news.GetNewsRecommmentDataParams;
import com.dravator.basic.dao.model.params.news.LiveAddPraiseParams;
import com.dravator.basic.dao.model.params.news.LiveImAddrParams;
import com.dravator.basic.dao.model.params.news.LiveUserSignParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.news.NewsLiveProgramParams;
import com.dravator.basic.dao.model.params.news.NewsRecommParams;
import com.dravator.basic.dao.model.params.news.NewsStyleCardParams;
import com.dravator.basic.dao.model.params.news.NormalCommentPraiseParams;
import com.dravator.basic.dao.model.params.news.OtherSiteParams;
import com.dravator.basic.dao.model.params.news.RecommNewsParams;
import com.dravator.basic.dao.model.params.news.RecommendVideoListParam;
import com.dravator.basic.dao.model.params.news.RelatedContentParams;
import com.dravator.basic.dao.model.params.news.RelatedListParams;
import com.dravator.basic.dao.model.params.news.SearchNewsParams;
import com.dravator.basic.dao.model.params.news.ShortVideoParams;
import com.dravator.basic.dao.model.params.news.StyleCardContentsParams;
import com.dravator.basic.dao.model.params.news.SurveyDetailParams;
import com.dravator.basic.dao.model.params.news.TopicInfoParams;
import com.dravator.basic.dao.model.params.news.VideoNewsParams;
import com.dravator.basic.dao.model.params.news.VoteDetailParams;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.params.subscribe.GetTopicAudioAroundParams;
import com.dravator.basic.dao.model.params.subscribe.SearchLiveTypeParams;
import com.dravator.basic.dao.model.response.allive.ALImAddrResponse;
import com.dravator.basic.dao.model.response.allive.SendGiftResponse;
import com.dravator.basic.dao.model.response.live.ADDetailResponse;
import com.dravator.basic.dao.model.response.live.ADListResponse;
import com.dravator.basic.dao.model.response.live.DoAdvanceResult;
import com.dravator.basic.dao.model.response.live.GetAdvanceCountResponse;
import com.dravator.basic.dao.model.response.live.LiveCommentListResult;
import com.dravator.basic.dao.model.response.live.LiveGiftRewardConfigResponse;
import com.dravator.basic.dao.model.response.live.LivePraiseCountResult;
import com.dravator.basic.dao.model.response.live.LiveReportListResult;
import com.dravator.basic.dao.model.response.live.NewsLiveListResult;
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean;
import com.dravator.basic.dao.model.response.main.NewsVersionResponse;
import com.dravator.basic.dao.model.response.main.RunTypeJsonResponse;
import com.dravator.basic.dao.model.response.news.AddCommentResponse;
import com.dravator.basic.dao.model.response.news.AddIntegralResponse;
import com.dravator.basic.dao.model.response.news.CloudEntryListResult;
import com.dravator.basic.dao.model.response.news.CollectListResult;
import com.dravator.basic.dao.model.response.news.CommentListResult;
import com.dravator.basic.dao.model.response.news.EntryDetailResult;
import com.dravator.basic.dao.model.response.news.GetArticlesTxtInfoResponse;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.news.NewsVideoListResult;
import com.dravator.basic.dao.model.response.news.OtherSiteResult;
import com.dravator.basic.dao.model.response.news.PopNewsBean;
import com.dravator.basic.dao.model.response.news.PraisedCollectedResponse;
import com.dravator.basic.dao.model.response.news.ShortVideoBindDataResult;
import com.dravator.basic.dao.model.response.news.SurveyDetailResult;
import com.dravator.basic.dao.model.response.news.TimeStampResult;
import com.dravator.basic.dao.model.response.news.VoteDetailResult;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.model.response.subscribe.CommentPraiseBean;
import com.dravator.basic.dao.model.response.uar.GetHotSearchListResponse;
import com.dravator.basic.dao.model.response.uar.GetLabelListResponse;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.module_uar.bean.param.GetRelatedRecomListParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class NewsDataManager extends BaseDataManager<NewsApiService> {

    /**
     * 缓存加载过的新闻列表
     */
    public NewsContentResult cachedNewsContent;

    /**
     * Passes the service interface to BaseDataManager. The apiService field that every method here
     * calls is not declared in this class; it is inherited from that base.
     */
    public NewsDataManager(Context context) {
        super(context, NewsApiService.class);
    }

    /**
     * Executes the request built from the params' non-null map and parses the raw body as a news
     * content list. A network IOException is printed and turned into an empty NewsContentResult,
     * so the failure reaches the caller as an empty result rather than an exception.
     */
    public NewsContentResult getRelatedContent(RelatedContentParams p) {
        Call<ResponseBody> call = apiService.getRelatedContent(p.getMapNotNull());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * The parsed NewsCollectBean comes straight from ResponseHelper.parse, so what a failed
     * request yields here is decided by that helper, as for every other parse-based method in this
     * class.
     */
    public NewsCollectBean cancelCollect(CancelCollectParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(NewsCollectBean.class, apiService.cancelCollect(map));
    }

    public NewsCollectBean addCollect(AddCollectParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(NewsCollectBean.class, apiService.addCollect(map));
    }

    public CollectListResult getCollectList(CollectListParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(CollectListResult.class, apiService.getCollectList(map));
    }

    public CommonResponse addVisitCount(AddVisitCountParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(CommonResponse.class, apiService.addVisitCount(map));
    }

    public CommonResponse addShareCount(AddShareCountParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(CommonResponse.class, apiService.addShare(map));
    }

    /**
     * Posts to the total-praise endpoint, not the per-item endpoint that addNewsPraise uses,
     * although both take a praise-related params map.
     */
    public CommonResponse addPraiseCount(AddPraiseCountParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(CommonResponse.class, apiService.addTotalPraise(map));
    }

    /**
     * Sends whatever the CommonParams map carries to the praised-and-collected endpoint and maps
     * the reply onto PraisedCollectedResponse.
     */
    public PraisedCollectedResponse getPraisedCollected(CommonParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(PraisedCollectedResponse.class, apiService.getPraisedAndCollected(map));
    }

    public NewsLiveProgramResponse getNewsLiveProgram(NewsLiveProgramParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(NewsLiveProgramResponse.class, apiService.getNewsLiveProgram(map));
    }

    /**
     * Uses the same raw-body path as getRelatedContent, pointed at the topic audio-around
     * endpoint. The reply is read by the general news content parser, not an audio-specific one;
     * getAudioList does the same.
     */
    public NewsContentResult getTopicAudioAround(GetTopicAudioAroundParams p) {
        HashMap<String, String> paramsMap = p.getMapNotNull();
        Call<ResponseBody> call = apiService.getTopicAudioAround(paramsMap);
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    public NewsContentResult getAudioList(GetAudioListParams p) {
        HashMap<String, String> paramsMap = p.getMapNotNull();
        Call<ResponseBody> call = apiService.getAudioList(paramsMap);
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * This endpoint is also used by getStyleCardContents for style card type 5, so a change to its
     * params or parsing affects both callers.
     */
    public NewsContentResult getTopicInfo(TopicInfoParams p) {
        HashMap<String, String> paramsMap = p.getMapNotNull();
        Call<ResponseBody> call = apiService.getTopicInfo(paramsMap);
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    public NewsContentResult getRecommNewsList(RecommNewsParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        Call<ResponseBody> call = apiService.getRecommendNewsList(map);
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * addNewsPraise and addNewsPraiseLegacy share NewsAddPraiseParams and NewsPraiseBean and
     * differ only in the endpoint they call with the same map.
     */
    public NewsPraiseBean addNewsPraise(NewsAddPraiseParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(NewsPraiseBean.class, apiService.addNewsPraise(map));
    }

    public NewsPraiseBean addNewsPraiseLegacy(NewsAddPraiseParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(NewsPraiseBean.class, apiService.addNewsPraiseLegacy(map));
    }

    /**
     * Chooses the endpoint from p.isPost(). Post-style comments go to the city praise endpoint
     * with an extra type entry of "1". All others go to the ordinary praise endpoint with the map
     * unchanged. The same split appears in addComment, getFirstCommentList, getChildCommentList
     * and togglePraiseComment.
     */
    public CommentPraiseBean praiseComment(NormalCommentPraiseParams p) {
        if (p.isPost()) {
            HashMap<String, String> map = p.getMapNotNull();
            // Put after getMapNotNull has built the map, so it replaces any type value the params
            // object already placed there.
            map.put("type", "1");
            return ResponseHelper.parse(CommentPraiseBean.class, apiService.praiseCityComment(map));
        }else {
            return ResponseHelper.parse(CommentPraiseBean.class, apiService.praiseComment(p.getMapNotNull()));
        }
    }

    public AddIntegralResponse addIntegral(AddIntegralParam p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(AddIntegralResponse.class, apiService.addIntegral(map));
    }

    public ShortVideoBindDataResult getShortVideoList(ShortVideoParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(ShortVideoBindDataResult.class, apiService.getShortVideoList(map));
    }

    /**
     * Converts the UAR module's params into RelatedListParams and sends that object's getMap, not
     * the getMapNotNull used by most other methods, with an empty string as the first argument.
     */
    public NewsContentResult getRelatedRecommendList(GetRelatedRecomListParams p) {
        RelatedListParams params = new RelatedListParams(p);
        Call<ResponseBody> call = apiService.getRelatedList("", params.getMap());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * Fetches a static JSON document from the params' URL and parses it as an ad list.
     * getLiveAdDetail below uses the same params type and the same fetch but parses the body as a
     * single ad detail.
     */
    public ADListResponse getLiveAdList(LiveAdListParams p) {
        Call<ResponseBody> call = apiService.fetchDynamicPage(p.getJsonUrl());
        try {
            return NewsResponseParser.parseAdList(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new ADListResponse();
    }

    public ADDetailResponse getLiveAdDetail(LiveAdListParams p) {
        Call<ResponseBody> call = apiService.fetchDynamicPage(p.getJsonUrl());
        try {
            return NewsResponseParser.parseAdDetail(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new ADDetailResponse();
    }

    public NewsLiveListResult getNewsLiveList(RequestLiveListParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(NewsLiveListResult.class, apiService.getNewsLiveList(map));
    }

    /**
     * Same raw-body pattern with an empty result on IOException; the reply is parsed as a general
     * news content list even though it lists videos.
     */
    public NewsContentResult getAlreadyPraisedVideoList(AlreadyPraiseVideoListParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        Call<ResponseBody> call = apiService.getAlreadyPraisedVideoList(map);
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();

    }

    public DoAdvanceResult doAdvance(DoAdvanceParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(DoAdvanceResult.class, apiService.doAdvance(map));
    }

    /**
     * Takes no arguments: the request map comes from a fresh CommonParams, so only the entries
     * that class fills on its own are sent.
     */
    public GetAdvanceCountResponse getAdvanceCount() {
        CommonParams p = new CommonParams();
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(GetAdvanceCountResponse.class, apiService.getAdvanceCount(map));
    }

    /**
     * Fires the read-count request and ignores the reply. The method always returns a new, empty
     * CommonResponse, whether the call succeeded, the server rejected it or an IOException was
     * caught. p.getType() must be non-null, since the check below calls equals on it.
     */
    public CommonResponse addReadCount(AddReadCountParams p) {
        try {
            // types 8, 9 and 10 are counted by the activity server
            if (!p.getType().equals(String.valueOf(8)) && !p.getType().equals(String.valueOf(9))
                    && !p.getType().equals(String.valueOf(10))) {
                // Any type other than the three listed, for example "3", reaches the ordinary
                // read-count endpoint on the default host.
                apiService.addReadCountCall(p.getMapNotNull()).execute();
            }else {
                // The activity server base URL goes in as the first argument, so the same map is
                // sent to a different host for these three types.
                apiService.addReadCountLiveCall("https://activity.newsplatform.example/", p.getMapNotNull()).execute();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return new CommonResponse();
    }

    /**
     * Picks one of three sources, in this order. A static JSON path is used when isRequestJson is
     * set, and an IOException there gives an empty result. Otherwise the train-center comment API
     * is used when the page type equals LiveCommentListParams.TRAIN_CENTER. Otherwise the standard
     * live comment API is used. The JSON flag takes precedence even for train-center pages.
     */
    public LiveCommentListResult getLiveCommentList(LiveCommentListParams p) {
        if (p.isRequestJson()) {
            Call<ResponseBody> call = apiService.getLiveCommentListJson(p.getJsonPath());
            try {
                return NewsResponseParser.parseLiveComments(call.execute());
            }catch (IOException e) {
                e.printStackTrace();
            }
            return new LiveCommentListResult();
        }else if (p.getPageType() == LiveCommentListParams.TRAIN_CENTER) {
            HashMap<String, String> map = p.getMapNotNull();
            return ResponseHelper.parse(LiveCommentListResult.class, apiService.getTrainLiveComments(map));
        }else {
            HashMap<String, String> map = p.getMapNotNull();
            return ResponseHelper.parse(LiveCommentListResult.class, apiService.getLiveComments(map));
        }

    }

    public NewsVideoListResult getVideoNews(VideoNewsParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(NewsVideoListResult.class, apiService.getNewsVideoList(map));
    }

    /**
     * Same post/city split as praiseComment: post-style comments get type "1" and go to the city
     * comment endpoint, and others go to the ordinary comment endpoint.
     */
    public AddCommentResponse addComment(AddCommentParams p) {
        if (p.isPost()) {
            HashMap<String, String> map = p.getMapNotNull();
            map.put("type", "1");
            return ResponseHelper.parse(AddCommentResponse.class, apiService.addCityComment(map));
        }else {
            return ResponseHelper.parse(AddCommentResponse.class, apiService.addComment(p.getMapNotNull()));
        }

    }

    public CommentListResult getCommentList(CommentListParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(CommentListResult.class, apiService.getCommentList(map));
    }

    public SendGiftResponse sendLiveGift(NewsLiveSendGiftParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(SendGiftResponse.class, apiService.sendLiveGift(map));
    }

    /**
     * Sends only the map of a fresh CommonParams, so the caller cannot narrow this list; the reply
     * goes through the usual news content parser.
     */
    public NewsContentResult getCommonNewsList() {
        HashMap<String, String> map = new CommonParams().getMapNotNull();
        Call<ResponseBody> call = apiService.getCommonNewsList(map);
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * Serves pages of pageSize items while asking the server for blocks three times as large. Page
     * numbers 1, 4, 7 and so on, or any page when nothing is cached yet, refetch a block into
     * cachedNewsContent. Pages 2, 3, 5, 6 and so on are cut from that cache without any request.
     * Callers must therefore load a list's pages in order, starting from such a refetching page,
     * or the slices come from another block or another list.
     */
    public NewsContentResult getPagedNewsContentList(NewsContentListParams p) {
        // Page numbers below 1 return an empty result without touching the cache. This also keeps
        // the slice offset below from going negative: with pageNum 0, (0 - 1) % 3 is -1 in Java.
        if (p.getPageNum() < 1) {
            return new NewsContentResult();
        }

        // one request loads three pages; later pages are cut from the cached result
        if (p.getPageNum() % 3 == 1 || cachedNewsContent == null) {
            // Works on a clone, so the caller's params keep their own page number and page size.
            NewsContentListParams mContentListParams = (NewsContentListParams)p.clone();
            // Converts the client page to a server block number. pageNum 1 gives 0 + 1 = 1,
            // pageNum 4 gives 1 + 1 = 2 and pageNum 7 gives 2 + 1 = 3. With an empty cache,
            // pageNum 5 gives 1 + 1 = 2 and pageNum 6 gives 2 + 0 = 2, both the block holding
            // pages 4 to 6.
            mContentListParams.setPageNum((p.getPageNum() / 3) + (p.getPageNum() % 3 > 0 ? 1 : 0));
            // Requests three pages' worth of items, for example 30 when pageSize is 10.
            mContentListParams.setPageSize(p.getPageSize() * 3);
            Call<ResponseBody> call = apiService.getNewsContentListByTime(mContentListParams.getMapNotNull());
            try {
                cachedNewsContent = NewsResponseParser.parseNewsContent(call.execute());
                // Sorting with compareByPublishTime makes the slices follow publish time, newest
                // first, whatever order the server sent. An item whose publish time is null makes
                // the comparator throw a NullPointerException.
                Collections.sort(cachedNewsContent.getList(), (o1, o2) -> compareByPublishTime(o1, o2));
            }catch (IOException e) {
                e.printStackTrace();
                // Execute throws before the assignment above, so a failed refetch returns an empty
                // result and leaves the previous cache in place.
                return new NewsContentResult();
            }
        }

        List<NewsItemBean> list = new ArrayList<>();
        // Offset of the requested page inside the cached block. With pageSize 10, pageNum 1 or 4
        // starts at 0, pageNum 2 or 5 at 10, and pageNum 3 or 6 at 20.
        int startIdx = ((p.getPageNum() - 1) % 3) * p.getPageSize();
        // Clamps the end to the cached list size. With 25 cached items, page 3 gets indices 20 to
        // 25. A page whose offset is at or past the end gets an empty list.
        int endIndex = cachedNewsContent.getList().size() < startIdx + p.getPageSize() ? cachedNewsContent.getList().size() : startIdx + p.getPageSize();
        if (startIdx < endIndex) {
            list.addAll(cachedNewsContent.getList().subList(startIdx, endIndex));
        }
        // Clones the cached result to keep its other fields, then sets the list, page number, page
        // size and page count for this page only, leaving the cache itself unchanged.
        NewsContentResult resp = (NewsContentResult) cachedNewsContent.clone();
        resp.setList(list);
        resp.setPageNum(p.getPageNum());
        // Reports a third of the block size the server returned, for example 10 if it reported 30.
        resp.setPageSize(cachedNewsContent.getPageSize() / 3);
        // Page count is the total divided by the client page size, rounded up. A total of 95 with
        // pageSize 10 gives 9 + 1 = 10 pages, and a total of 90 gives 9. A pageSize of 0 makes
        // this integer division throw ArithmeticException.
        resp.setPages(cachedNewsContent.getTotal() / p.getPageSize() + (cachedNewsContent.getTotal() % p.getPageSize() > 0 ? 1 : 0));
        return resp;
    }
    /**
     * Descending comparator. It returns a negative value when n1 was published after n2, so later
     * items come first.
     */
    public static int compareByPublishTime(NewsItemBean n1, NewsItemBean n2) {
        return n2.getPublishTime().compareTo(n1.getPublishTime());
    }

    /**
     * Either fetches a static JSON page at the params' JSON path or calls the content list API
     * with the params map, choosing by isRequestJson. Both replies go through the same parser, and
     * nothing is cached or resliced.
     */
    public NewsContentResult getNewsContentList(NewsContentListParams p) {
        Call<ResponseBody> call = p.isRequestJson() ? apiService.fetchDynamicPageBody(p.getJsonPath())
                : apiService.getContentListCall(p.getMapNotNull());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * Reads the carousel from a static JSON path. getCarouselList below reads it from the API with
     * the params map instead. Both parse the reply as news content and fall back to an empty
     * result on IOException.
     */
    public NewsContentResult getCarouselListByPath(CarouseListParams p) {
        Call<ResponseBody> call = apiService.getCarouselListByPath(p.getCarouselJsonPath());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    public NewsContentResult getCarouselList(CarouseListParams p) {
        HashMap<String, String> params = p.getMapNotNull();
        Call<ResponseBody> call = apiService.getCarouselList(params);
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * Starts from an empty NewsDetailResult, so an IOException or a content type that matches no
     * branch yields that empty object. When isRequestJson is set, the JSON path is tried first,
     * and the JSON parser's result is returned directly for every content type.
     */
    public NewsDetailResult getNewsDetail(NewsDetailParams p) {
        NewsDetailResult result = new NewsDetailResult();
        try {
            int feedType = p.getContentType();
            if (p.isRequestJson()) {
                Call<ResponseBody> call = apiService.getContentDetailJson(p.getJsonPath());
                return NewsResponseParser.parseNewsDetailJson(call.execute(), feedType);
            }
            // content type 7 uses the live detail API, other types above 6 except 8, 9 and 10 load nothing
            if (feedType <= 6 || feedType == 8
                || feedType == 9 || feedType == 10) {
                // For example, content type 3 or 9 lands here, while type 11 skips both branches
                // and gets the empty result.
                Call<ResponseBody> call = apiService.getContentDetail(p.getMapNotNull());
                result = NewsResponseParser.parseNewsDetail(call.execute(), feedType);
            }else if (feedType == 7) {
                // Fed from the live detail endpoint instead, with the same detail parser and the
                // content type passed on to it.
                Call<ResponseBody> call = apiService.getLiveDetail(p.getMapNotNull());
                result = NewsResponseParser.parseNewsDetail(call.execute(), feedType);
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The vote, survey and entry detail calls pass the activity server base URL as the first
     * argument, as addReadCount does for its special types. getCloudEntryList passes a different
     * host.
     */
    public VoteDetailResult getVoteDetail(VoteDetailParams p) {
        return ResponseHelper.parse(VoteDetailResult.class,
                apiService.getVoteDetail("https://activity.newsplatform.example/", p.getMapNotNull()));
    }

    public SurveyDetailResult getSurveyDetail(SurveyDetailParams p) {
        return ResponseHelper.parse(SurveyDetailResult.class,
                apiService.getSurveyDetail("https://activity.newsplatform.example/", p.getMapNotNull()));
    }

    /**
     * The three timestamp methods each send only the map of a fresh BaseParam. They differ only in
     * endpoint: vote, survey and entry, in that order.
     */
    public TimeStampResult getTimeStamp() {
        return ResponseHelper.parse(TimeStampResult.class,
                apiService.getVoteTimestamp(new BaseParam().getMapNotNull()));
    }

    public TimeStampResult getTimeStampLatest() {
        return ResponseHelper.parse(TimeStampResult.class,
                apiService.getSurveyTimestamp(new BaseParam().getMapNotNull()));
    }

    public TimeStampResult getTimeStampOnline() {
        return ResponseHelper.parse(TimeStampResult.class,
                apiService.getEntryTimestamp(new BaseParam().getMapNotNull()));
    }

    public EntryDetailResult getEntryDetail(EntryDetailParams p) {
        return ResponseHelper.parse(EntryDetailResult.class,
                apiService.getEntryDetail("https://activity.newsplatform.example/", p.getMapNotNull()));
    }

    public CloudEntryListResult getCloudEntryList(CloudEntryListParams p) {
        return ResponseHelper.parse(CloudEntryListResult.class,
                apiService.getEntryList("https://ryapi.newsplatform.example/", p.getMapNotNull()));
    }

    public NewsLiveUserSigBean getLiveUserSign(LiveUserSignParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(NewsLiveUserSigBean.class, apiService.getLiveUserSign(map));
    }

    /**
     * The AppFeatureConfig setting picks the endpoint: a value of 2 selects getVideoList2, and any
     * other value selects getVideoList. Both share the params map and the parser.
     */
    public NewsContentResult getRecommendVideoList(RecommendVideoListParam p) {
        Call<ResponseBody> call = AppFeatureConfig.getShortVideoListRecommendApi() == 2 ? apiService.getVideoList2(p.getMapNotNull())
                : apiService.getVideoList(p.getMapNotNull());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * Reads runType.json under the current theme's base URL. It sets _success true only when the
     * run type equals "high" in any letter case, for example "HIGH". Any other value, including
     * null, sets it false. A null parse result is returned unchanged.
     */
    public RunTypeJsonResponse getRunTypeConfig() {
        RunTypeJsonResponse response = ResponseHelper.parse(RunTypeJsonResponse.class,
                apiService.getRunTypeJson(AppThemeInstance.getInstance().getAppTheme().getBaseUrl() + "json/runType.json"));
        if (response != null) {
            response._success = "high".equalsIgnoreCase(response.getRunType());
        }
        return response;
    }

    /**
     * Builds the site JSON address from the theme base URL, the requested other-site code and a
     * fixed file name. It calls statusOK only on a non-null result; null is passed back as it is.
     */
    public OtherSiteResult getOtherSite(OtherSiteParams p) {
        OtherSiteResult result = ResponseHelper.parse(OtherSiteResult.class,
                apiService.getOtherSiteInfo(AppThemeInstance.getInstance().getAppTheme().getBaseUrl()
                + "/json/config/" + p.getOtherSite() + "/site.sitejson"));
        if (result != null) {
            result.statusOK();
        }
        return result;
    }

    /**
     * The PopNewsBean comes from a dedicated parser, and an IOException yields a fresh empty
     * PopNewsBean instead.
     */
    public PopNewsBean getPopNews(PopNewsParams p) {
        Call<ResponseBody> call = apiService.getDynamicPageBody(p.getJsonUrl());
        try {
            return NewsResponseParser.parsePopNews(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new PopNewsBean();
    }

    /**
     * Fetches a fixed linkage JSON file and parses it as news content. getStickyVersion reads the
     * companion version file through the same parser and keeps only its version.
     */
    public NewsContentResult getStickyTaskNews() {
        Call<ResponseBody> call = apiService.getDynamicPageUrl("https://www.citymedia.example/json/linkage/stickyTask.linkageContentjson");
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * Returns 0 when the request throws IOException; otherwise it returns the version the parser
     * found.
     */
    public long getStickyVersion() {
        Call<ResponseBody> call = apiService.fetchDynamicUrl("https://www.citymedia.example/json/linkage/stickyVersion.stickyVersionJson");
        try {
            return NewsResponseParser.parseNewsContent(call.execute()).getVersion();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public NewsContentResult getNewsBySiteCode(GetNewsBySiteCodeParams p) {
        Call<ResponseBody> call = apiService.getNewsBySiteCode(p.getMapNotNull());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * Only the call left in the variable is executed. For type 5 cards, the style card call
     * created first is replaced before execute and never sent.
     */
    public NewsContentResult getStyleCardContents(StyleCardContentsParams p) {
        Call<ResponseBody> call = apiService.getStyleCardContents(p.getMapNotNull());
        // style card type 5 loads the topic contents
        if (p.getStyleCardType() == 5) {
            call = apiService.getTopicInfo(p.getMapNotNull());
        }

        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * Reads style card contents from a static JSON path rather than the API used by
     * getStyleCardContents.
     */
    public NewsContentResult getStyleCardContentsByPath(NewsStyleCardParams p) {
        Call<ResponseBody> call = apiService.getDynamicPageSource(p.getStyleCardJsonPath());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * Sends the params map with an empty string as the first argument to the personalized content
     * endpoint and parses the reply as a normal news list.
     */
    public NewsContentResult getNewsRecommendData(GetNewsRecommmentDataParams p) {
        Call<ResponseBody> call = apiService.getPersonalizedContentList("", p.getMapNotNull());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * Legacy counterpart of doAdvance: same params and result type, different endpoint.
     */
    public DoAdvanceResult doAdvanceLegacy(DoAdvanceParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(DoAdvanceResult.class, apiService.doAdvanceLegacy(map));
    }

    public GetArticlesTxtInfoResponse getArticlesTxtInfo(GetArticlesTxtInfoParams p) {
        return ResponseHelper.parse(GetArticlesTxtInfoResponse.class, apiService.getArticlesTxtInfo(p.getMapNotNull()));
    }

    /**
     * A null from ResponseHelper.parse is replaced by an empty GetLabelListResponse, so this
     * method always returns an object. getHotSearchList does the same for its own type.
     */
    public GetLabelListResponse getLabelList(GetLabelListParams params) {
        final GetLabelListResponse response = ResponseHelper.parse(GetLabelListResponse.class, apiService.postLabelList("", params.getMapNotNull()));
        return response == null ? new GetLabelListResponse() : response;
    }

    public GetHotSearchListResponse getHotSearchList(GetHotSearchListParams params) {
        final GetHotSearchListResponse response = ResponseHelper.parse(GetHotSearchListResponse.class, apiService.postHotSearchList("", params.getMapNotNull()));
        return response == null ? new GetHotSearchListResponse() : response;
    }

    /**
     * searchNews, searchNewsByClassify and searchLiveType share the same shape and differ only in
     * endpoint: the first search API, its V2 form, and the live-by-code search.
     */
    public NewsContentResult searchNews(SearchNewsParams params) {
        Call<ResponseBody> call = apiService.searchContent(params.getMapNotNull());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    public NewsContentResult searchNewsByClassify(ClassifySearchNewsParam params) {
        Call<ResponseBody> call = apiService.searchContentV2(params.getMapNotNull());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    public NewsContentResult searchLiveType(SearchLiveTypeParams params) {
        Call<ResponseBody> call = apiService.searchLiveByCode(params.getMapNotNull());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }


    /**
     * On a JX site, channels whose source is "other" are fetched through a service created from
     * JXSiteRetrofitManager instead of the inherited apiService. Every other case uses apiService.
     * The same endpoint method and parser are used either way.
     */
    public NewsContentResult getChannelAllContents(GetChannelAllContentsParams params) {
        Call<ResponseBody> call;
        if (SiteConfig.isJXSite() && "other".equals(params.getChannelSource())) {
            NewsApiService jxApiService = JXSiteRetrofitManager.getInstance().createService(NewsApiService.class);
            call = jxApiService.getChannelAllContentsCall(params.getMapNotNull());
        } else {
            call = apiService.getChannelAllContentsCall(params.getMapNotNull());
        }
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * Takes the same params as getChannelAllContents but always uses apiService and the V2 search
     * call; getChannelContentList does the same with the V3 endpoint.
     */
    public NewsContentResult getChannelContents(GetChannelAllContentsParams params) {
        Call<ResponseBody> call = apiService.searchContentV2Call(params.getMapNotNull());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    public NewsContentResult getChannelContentList(GetChannelAllContentsParams params) {
        Call<ResponseBody> call = apiService.searchContentV3(params.getMapNotNull());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }


    /**
     * getStyleCardNews calls the style card list endpoint, and getStyleCardPage calls the
     * by-channel V2 variant. Both use the same params type and parser.
     */
    public NewsContentResult getStyleCardNews(NewsStyleCardParams params) {
        Call<ResponseBody> call = apiService.getStyleCardListCall(params.getMapNotNull());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    public NewsContentResult getStyleCardPage(NewsStyleCardParams params) {
        Call<ResponseBody> call = apiService.getStyleCardListByChannelV2Call(params.getMapNotNull());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * Uses the share carousel endpoint with the params map, unlike getCarouselList, which calls
     * the plain carousel endpoint.
     */
    public NewsContentResult getCarouselContents(CarouseListParams params) {
        Call<ResponseBody> call = apiService.getShareCarouselListCall(params.getMapNotNull());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * A different endpoint from getRecommNewsList, although both take RecommNewsParams: this one
     * calls the content recommendation call.
     */
    public NewsContentResult getRecommNews(RecommNewsParams p) {
        Call<ResponseBody> call = apiService.getContentRecomCall(p.getMapNotNull());
        try {
            return NewsResponseParser.parseNewsContent(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    /**
     * Post-style comments fetch top-level comments from the city endpoint with type "1". Others
     * use the ordinary first-level list. getChildCommentList applies the same split to replies.
     */
    public CommentListResult getFirstCommentList(GetFirstCommentListParams p) {
        if (p.isPost()) {
            HashMap<String, String> map = p.getMapNotNull();
            map.put("type", "1");
            return ResponseHelper.parse(CommentListResult.class, apiService.getCityCommentList(map));
        }else {
            return ResponseHelper.parse(CommentListResult.class, apiService.getFirstCommentList(p.getMapNotNull()));
        }
    }

    public CommentListResult getChildCommentList(GetChildCommentListParams p) {
        if (p.isPost()) {
            HashMap<String, String> map = p.getMapNotNull();
            map.put("type", "1");
            return ResponseHelper.parse(CommentListResult.class, apiService.getCityChildCommentList(map));
        }else {
            return ResponseHelper.parse(CommentListResult.class, apiService.getChildCommentList(p.getMapNotNull()));
        }

    }

    /**
     * Same post/city split as praiseComment, but against a different pair of endpoints:
     * comCityInsertApi for post-style comments and addCommentPraise otherwise.
     */
    public CommentPraiseBean togglePraiseComment(NormalCommentPraiseParams p) {
        if (p.isPost()) {
            HashMap<String, String> map = p.getMapNotNull();
            map.put("type", "1");
            return ResponseHelper.parse(CommentPraiseBean.class, apiService.comCityInsertApi(map));
        }else {
            return ResponseHelper.parse(CommentPraiseBean.class, apiService.addCommentPraise(p.getMapNotNull()));
        }
    }

    /**
     * Builds a GET address by hand from the fixed recommendation base address and the params map,
     * then fetches it. The reply is parsed with parseRecommendNews, which none of the other news
     * lists use. An IOException gives an empty result.
     */
    public NewsContentResult getRecommendNews(NewsRecommParams params) {
        HashMap<String, String> map = params.getMap();
        StringBuilder builder = new StringBuilder("https://rev.uar.hubpd.com/recom");
        if (map != null && map.size() > 0) {
            builder.append("?");
            boolean isAddSign = false;
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                final String value = map.get(key);
                // Entries with null or empty values are skipped. For a map holding a=1, an empty b
                // and c=2, the query becomes a=1&c=2, joined in HashMap iteration order.
                if (!TextUtils.isEmpty(value)) {
                    // isAddSign stays false until the first kept entry, so an ampersand appears
                    // only between kept entries. If every value is empty, the address ends with a
                    // bare question mark.
                    if (isAddSign) {
                        builder.append("&");
                    }
                    isAddSign = true;
                    builder.append(key).append("=").append(value);
                }
            }
        }
        Call<ResponseBody> call = apiService.getDynamicPageCall(builder.toString());

        try {
            return NewsResponseParser.parseRecommendNews(call.execute());
        }catch (IOException e) {
            e.printStackTrace();
        }
        return new NewsContentResult();
    }

    public LivePraiseCountResult getLivePraiseCount(LivePraiseCountParams p) {
        return ResponseHelper.parse(LivePraiseCountResult.class, apiService.getLivePraiseCount(p.getMapNotNull()));
    }

    /**
     * addLivePraise and cancelLivePraise share params and result type; cancelling calls the delete
     * endpoint with the same map.
     */
    public NewsPraiseBean addLivePraise(LiveAddPraiseParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(NewsPraiseBean.class, apiService.addLivePraise(map));
    }

    public NewsPraiseBean cancelLivePraise(LiveAddPraiseParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(NewsPraiseBean.class, apiService.deleteLivePraise(map));
    }

    /**
     * A null or empty JSON path selects the live report API with the params map. Otherwise the
     * static JSON at that path is fetched and parsed with parseLiveReports, and an IOException
     * gives an empty result.
     */
    public LiveReportListResult getLiveReportList(LiveReportParams p) {
        if (TextUtils.isEmpty(p.getJsonPath())) {
            HashMap<String, String> map = p.getMapNotNull();
            return ResponseHelper.parse(LiveReportListResult.class, apiService.getLiveReportList(map));
        }else {
            Call<ResponseBody> call = apiService.getDynamicPageResponse(p.getJsonPath());
            try {
                return NewsResponseParser.parseLiveReports(call.execute());
            }catch (IOException e) {
                e.printStackTrace();
            }
            return new LiveReportListResult();
        }

    }

    /**
     * Same choice as getLiveReportList. The API branch uses the no-report list endpoint, and the
     * JSON branch uses a different dynamic fetch method with the same parser.
     */
    public LiveReportListResult getReportList(ReportParams p) {
        if (TextUtils.isEmpty(p.getJsonPath())) {
            HashMap<String, String> map = p.getMapNotNull();
            return ResponseHelper.parse(LiveReportListResult.class, apiService.getNoReportList(map));
        }else {
            Call<ResponseBody> call = apiService.getDynamicUrl(p.getJsonPath());
            try {
                return NewsResponseParser.parseLiveReports(call.execute());
            }catch (IOException e) {
                e.printStackTrace();
            }
            return new LiveReportListResult();
        }

    }

    public ALImAddrResponse getLiveImAddr(LiveImAddrParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(ALImAddrResponse.class, apiService.getLiveImAddr(map));
    }

    public CommonResponse addLiveComment(AddLiveCommentParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(CommonResponse.class, apiService.addLiveComment(map));
    }

    /**
     * Requests the gift reward configuration for the live identified by LiveIdParam and maps it
     * onto LiveGiftRewardConfigResponse.
     */
    public LiveGiftRewardConfigResponse getLiveGiftRewardConfig(LiveIdParam p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(LiveGiftRewardConfigResponse.class, apiService.getLiveGiftRewardConfig(map));
    }

    /**
     * Calls statusOK only when at least one of the C, S or L values is nonzero. A result with all
     * three at 0 is returned without it, and a null parse result is returned as null.
     */
    public NewsVersionResponse getNewsVersion(NewsVersionParams p) {
        NewsVersionResponse res = ResponseHelper.parse(NewsVersionResponse.class, apiService.getNewsVersion(p.getJsonPath()));
        if (res != null && (res.getC() != 0 || res.getS() != 0 || res.getL() != 0)) {
            res.statusOK();
        }

        return res;
    }

    /**
     * Sends the first-installation report map and returns the parsed CommonResponse without
     * further checks.
     */
    public CommonResponse reportFirstInstallation(FirstInstallationParams p) {
        HashMap<String, String> map = p.getMapNotNull();
        return ResponseHelper.parse(CommonResponse.class, apiService.reportFirstInstallation(map));
    }
}
