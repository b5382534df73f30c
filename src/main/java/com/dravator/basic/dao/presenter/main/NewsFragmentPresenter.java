/*
 * Builds each page of a news channel feed and hands it to the view. requestNewsData decides which
 * sources to load and, for page 1, may first fetch a version descriptor whose numbers decide
 * whether local caches are stale. requestMerge then zips banner, list, style-card and pinned-item
 * Observables on the io scheduler, merges them into one list and delivers the result on the main
 * thread. The fields channelData, pageNum, newsVersionData, newsListSize and stickyNewsSize carry
 * state from a request into the merge that follows, so they are set before any Observable is
 * built. Other calls either go through the base request(params, Logic) path, answered in
 * handleSuccessReply by logic class name, or subscribe directly; style-card follow-up requests
 * fill card beans in place and then call updateStyleCardData with the item id.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.utils.LeaderCardConfig;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.main.RequestChannelInfoLogic;
import com.dravator.basic.dao.logic.news.GetChannelAllContentsLogic;
import com.dravator.basic.dao.logic.news.GetNewsBySiteCodeLogic;
import com.dravator.basic.dao.logic.news.NewsLiveProgramLogic;
import com.dravator.basic.dao.logic.news.RequestBannerResultLogic;
import com.dravator.basic.dao.logic.news.RequestNewsListResultLogic;
import com.dravator.basic.dao.logic.news.RequestPraiseVideoListResultLogic;
import com.dravator.basic.dao.logic.news.RequestStyleCardContentsLogic;
import com.dravator.basic.dao.logic.subscribe.DelFollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.FollowMediaLogic;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.params.main.ChannelInfoParams;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.news.AlreadyPraiseVideoListParams;
import com.dravator.basic.dao.model.params.news.CarouseListParams;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.params.news.GetContentSearchV2Params;
import com.dravator.basic.dao.model.params.news.GetNewsBySiteCodeParams;
import com.dravator.basic.dao.model.params.news.LabelNewsParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.params.news.NewsLiveProgramParams;
import com.dravator.basic.dao.model.params.news.NewsStyleCardParams;
import com.dravator.basic.dao.model.params.news.StyleCardContentsParams;
import com.dravator.basic.dao.model.params.rft.EPGParams2;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.city.CityPlateBean;
import com.dravator.basic.dao.model.response.city.CityPlateDetailResponse;
import com.dravator.basic.dao.model.response.main.ChannelInfoResponse;
import com.dravator.basic.dao.model.response.main.CloudRctListResponse;
import com.dravator.basic.dao.model.response.main.LeaderConfigResponse;
import com.dravator.basic.dao.model.response.main.NewsVersionResponse;
import com.dravator.basic.dao.model.response.news.CityTopicDetailResponse;
import com.dravator.basic.dao.model.response.news.LeaderHomeCardBean;
import com.dravator.basic.dao.model.response.news.LifeCircleDataBean;
import com.dravator.basic.dao.model.response.news.LifeCircleTopicBean;
import com.dravator.basic.dao.model.response.news.LifeCircleUserBean;
import com.dravator.basic.dao.model.response.news.LifeCircleUserResponse;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.MultiTvChannelBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsGuiYangStickyContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsMultiChannelCityPlateBean;
import com.dravator.basic.dao.model.response.news.NewsMultiChannelCityPlateListBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StickNewsGuiYangBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.model.response.news.TelevisionRadioProgramBean;
import com.dravator.basic.dao.model.response.politics.MinshengListResponse;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.model.response.rtf.EPGBatchListResult;
import com.dravator.basic.dao.model.response.rtf.EPGBatchResult;
import com.dravator.basic.dao.model.response.rtf.EPGBean;
import com.dravator.basic.dao.model.response.rtf.EPGResult;
import com.dravator.basic.dao.model.response.rtf.ProgramVodNewsVo;
import com.dravator.basic.dao.model.response.rtf.RftProgramNewsListResponse;
import com.dravator.basic.dao.newlive.NewLivePlatformRetrofitManager;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.AdStatsManager;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.NewsFetcher;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.SignInActivityHelper;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.news.NewsFragmentWrapper;

import app.state.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.network.ChannelApi;
import app.network.NewsApiService;
import app.network.VodApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NewsFragmentPresenter extends BasePresenter<NewsFragmentWrapper.View>
        implements NewsFragmentWrapper.Presenter {
    /**
     * Ids of weather style cards (card type 22) that insertStyleCardNews must drop. The list is
     * static, so every presenter instance reads the same ids.
     */
    public static List<String> isCloseWeatherStyleCard = new ArrayList<>();
    /**
     * Style-card items keyed by item id, used to match type-20 entries in the news list with their
     * full card data. It is cleared and refilled only when a style-card result carries a list, so
     * a merge whose style-card result has no list matches against the previous entries.
     */
    private final HashMap<String, NewsItemBean> styleCardMap = new HashMap<>();
    /**
     * Starts as an empty response so its version getters can be read before any version is
     * fetched. Its banner, style-card and list versions are compared with the versions stored
     * alongside cached results.
     */
    private NewsVersionResponse newsVersionData = new NewsVersionResponse();
    /**
     * Channel of the current request; set by the request entry points and read later by the
     * Observable builders and the merge step, partly on the io thread.
     */
    private ChannelBean channelData;
    /**
     * Page of the current request; page 1 resets counters and allows banner, style-card and
     * pinned-item loading, later pages only load the list.
     */
    private int pageNum;
    /**
     * Number of items handleStickyNews moved to the top; insertAdvertNews adds it to each ad
     * position. It is only reassigned when handleStickyNews gets past isNoStickyNews, so later
     * pages keep the page-1 value.
     */
    private int stickyNewsSize;
    /**
     * Running count of list items already delivered on earlier pages. It is reset on page 1 and
     * grows after ads are inserted, so insertAdvertNews can turn absolute ad positions into
     * indexes within the current page.
     */
    private int newsListSize;
    /**
     * Only read by getRecommendNewsListNetObservable to decide whether page 1 may be served from
     * the recommend cache.
     */
    private boolean isFirstLoad;
    private LocalDataManager localDataManager;
    /**
     * Set when page 1 of a channel list is requested and sent with every later page, so all pages
     * of one refresh carry the same timestamp.
     */
    private long currentRequestTime;
    /**
     * May stay null (first constructor); it is passed with the view to
     * bindViewOrFragmentLifecycle.
     */
    private Fragment fragment;
    /**
     * Incremented only before a page-1 recommend network request and sent as the refreshCount
     * parameter; nothing in this class resets it.
     */
    private int refreshCount; // 请求推荐刷新次数

    /**
     * Leaves fragment null, so bindViewOrFragmentLifecycle receives only a usable view.
     */
    public NewsFragmentPresenter(Context context, NewsFragmentWrapper.View view) {
        super(context, view);
        localDataManager = new LocalDataManager(context);
    }

    public NewsFragmentPresenter(Context context, NewsFragmentWrapper.View view, Fragment fragment) {
        super(context, view);
        localDataManager = new LocalDataManager(context);
        this.fragment = fragment;
    }

    /**
     * 合并后的轮播图与新闻列表结果
     */
    public static class NewsMergeResult {
        /**
         * Both fields are public and also have setters; the zip functions fill one instance so a
         * single value reaches the observer.
         */
        public NewsContentResult bannerResult;
        public NewsContentResult newsListResult;

        public NewsMergeResult() {
        }

        public NewsContentResult getBannerResult() {
            return bannerResult;
        }

        public void setBannerResult(NewsContentResult bannerResult) {
            this.bannerResult = bannerResult;
        }

        public NewsContentResult getNewsListResult() {
            return newsListResult;
        }

        public void setNewsListResult(NewsContentResult newsListResult) {
            this.newsListResult = newsListResult;
        }
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String who, T response, P params) {
        if (FollowMediaLogic.class.getName().equals(who)) {// 添加关注
            FollowMediaParams realParams = (FollowMediaParams) params;
            mView.handleAddFollowSubscribe((CommonResponse) response, realParams);
        } else if (DelFollowMediaLogic.class.getName().equals(who)) {// 取消关注
            FollowMediaParams realParams = (FollowMediaParams) params;
            mView.handleCancelFollowSubscribe((CommonResponse) response, realParams);
        } else if (RequestBannerResultLogic.class.getName().equals(who)) {
            mView.handleBannerResult((NewsContentResult) response);
        } else if (RequestNewsListResultLogic.class.getName().equals(who)) {
            mView.handleNewsListResult((NewsContentResult) response);
        } else if (RequestChannelInfoLogic.class.getName().equals(who)) {
            mView.handleChannelInfo((ChannelInfoResponse) response);
        } else if (GetChannelAllContentsLogic.class.getName().equalsIgnoreCase(who)) {
            GetChannelAllContentsParams realParams = (GetChannelAllContentsParams) params;
            // Page 1 restarts the ad offset count; later pages keep adding to it.
            if (realParams.getPageNum() == 1) {
                newsListSize = 0;
            }
            NewsContentResult newsContentResult = (NewsContentResult) response;
            // Ads are inserted before this page's size is added, because insertAdvertNews needs
            // the count of earlier pages only; the added size includes the inserted ads.
            insertAdvertNews(newsContentResult);
            if (newsContentResult.getList() != null) {
                newsListSize += newsContentResult.getList().size();
            }
            mView.handleNewsListResult(newsContentResult);
        } else if (GetNewsBySiteCodeLogic.class.getName().equalsIgnoreCase(who)) {
            mView.handleNewsListResult((NewsContentResult) response);
        } else if (NewsLiveProgramLogic.class.getName().equals(who)) {
            mView.handleNewsLiveProgramList((NewsLiveProgramResponse) response);
        } else if (RequestStyleCardContentsLogic.class.getName().equals(who)) {
            mView.handleStyleCardContents((NewsContentResult) response);
        } else if (RequestPraiseVideoListResultLogic.class.getName().equals(who)) {
            mView.handleNewsListResult((NewsContentResult) response);
        }
    }

    @Override
    public void requestNewsData(ChannelBean channelBean, int pageNum, boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
        requestNewsData(channelBean, pageNum);
    }

    @Override
    public void requestNewsData(ChannelBean channelBean, int pageNum) {
        if (AppFeatureConfig.isSimpleMode(context)) {
            requestNewsData(true, false, true, channelBean, pageNum);
        } else if ("fj_search_voice".equals(channelBean.getAlias())) {
            requestNewsData(false, false, false, channelBean, pageNum);
        } else {
            requestNewsData(true, true, true, channelBean, pageNum);
        }
    }

    @Override
    public void requestNewsData(boolean isRequestBanner, boolean isRequestStyleCard, boolean isRequestSticky, ChannelBean channelBean, int pageNum) {
        requestNewsData(isRequestBanner, isRequestStyleCard, isRequestSticky, true, channelBean, pageNum);
    }

    @Override
    public void requestNewsData(boolean isRequestBanner, boolean isRequestStyleCard, boolean isRequestSticky, boolean isRequestList, ChannelBean channelBean, int pageNum) {
        channelData = channelBean;
        this.pageNum = pageNum;
        if (pageNum == 1) {
            String versionPath = channelBean.getVersionPath();
            // Without a version path, or for a channel whose source type is other, the merge runs
            // at once with whatever newsVersionData currently holds.
            if (TextUtils.isEmpty(versionPath) || TextUtils.equals(channelBean.getSourceType(), "other")) {
                requestMerge(isRequestBanner, isRequestStyleCard, isRequestSticky, isRequestList);
            } else if (channelBean.getIndex() == 0) {
                NewsVersionResponse newsVersion = ChannelUtil.getNewsVersion();
                if (newsVersion == null) {
                    requestVersionPath(isRequestBanner, isRequestStyleCard, isRequestSticky, versionPath, isRequestList);
                } else {
                    newsVersionData = newsVersion;
                    ChannelUtil.setCachedNewsVersion(null);
                    requestMerge(isRequestBanner, isRequestStyleCard, isRequestSticky, isRequestList);
                }
            } else {
                requestVersionPath(isRequestBanner, isRequestStyleCard, isRequestSticky, versionPath, isRequestList);
            }
        } else {
            // Pages after the first only load the list; banner, style cards and pinned items come
            // from empty results.
            requestMerge(false, false, false, isRequestList);
        }
    }

    @Override
    public void requestLeaderCardData() {
        RetrofitManager.getInstance().create(ChannelApi.class).getLeaderConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<LeaderConfigResponse>bindViewOrFragmentLifecycle(mView, fragment))
                .subscribe(new Observer<LeaderConfigResponse>() {
                    @Override
                    public void onNext(LeaderConfigResponse leaderConfigResponse) {
                        if (leaderConfigResponse != null) {
                            LeaderCardConfig.setShowMore(leaderConfigResponse.isShowMore());
                            LeaderCardConfig.setShowStyle(leaderConfigResponse.getShowStyle());
                            if (leaderConfigResponse.isShowEnable()) {
                                requestLeaderJson();
                            } else {
                                mView.handleLeaderCardData(null);
                            }
                        } else {
                            mView.handleLeaderCardData(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.handleLeaderCardData(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Fetches the card content; a null bean or an empty list gives the view null.
     */
    private void requestLeaderJson() {
        RetrofitManager.getInstance().create(ChannelApi.class).getLeaderHomeCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<LeaderHomeCardBean>bindViewOrFragmentLifecycle(mView, fragment))
                .subscribe(new Observer<LeaderHomeCardBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LeaderHomeCardBean leaderHomeCardBean) {
                        if (leaderHomeCardBean == null
                                || leaderHomeCardBean.getList() == null
                                || leaderHomeCardBean.getList().isEmpty()) {
                            mView.handleLeaderCardData(null);
                            return;
                        }
                        // Marks the bean successful before the view reads it.
                        leaderHomeCardBean.statusOK();
                        mView.handleLeaderCardData(leaderHomeCardBean);
                        // The leader card counts as one delivered item, so later ad positions
                        // computed by insertAdvertNews shift by one.
                        newsListSize++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.handleLeaderCardData(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Collects the ids of items with content type 22 or 23 into a comma-separated string and, when
     * there is at least one, asks for their live program data through requestLiveProgram.
     */
    private void requestLiveProgramName(List<NewsItemBean> list) {
        Observable<List<NewsItemBean>> observable;
        // A null list is replaced by an empty one so map still runs and produces params with no
        // ids.
        if (list == null) {
            observable = Observable.just(new ArrayList<>());
        } else {
            observable = Observable.just(list);
        }
        observable.map(new Function<List<NewsItemBean>, NewsLiveProgramParams>() {
            @Override
            public NewsLiveProgramParams apply(List<NewsItemBean> newsBeans) throws Exception {
                StringBuilder sb = new StringBuilder();
                for (NewsItemBean bean : newsBeans) {
                    if (!TextUtils.isEmpty(bean.getId())) {
                        if (bean.getContentType() == 22 ||
                                bean.getContentType() == 23) {
                            sb.append(bean.getId());
                            sb.append(",");
                        }
                    }
                }
                String channelIds = null;
                // Drops the trailing comma: ids a and b give a,b. With no matching ids channelIds
                // stays null and onNext sends nothing.
                if (sb.length() > 0) {
                    channelIds = sb.substring(0, sb.length() - 1);
                }
                NewsLiveProgramParams params = new NewsLiveProgramParams();
                params.setChannelIds(channelIds);
                return params;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsLiveProgramParams>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsLiveProgramParams params) {
                        if (!TextUtils.isEmpty(params.getChannelIds())) {
                            requestLiveProgram(params);
                        }
                    }

                    // Errors here are ignored; the list is already with the view.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each source that is not requested is replaced by an empty result so zip still has four
     * inputs; zip emits only after all four have produced a value, and any error not handled
     * inside a source ends in onError.
     */
    private void requestMerge(boolean isRequestBanner, boolean isRequestStyleCard, boolean isRequestSticky, boolean isRequestList) {
        Observable<NewsContentResult> bannerRequestObservable = isRequestBanner ? getBannerRequestObservable() :
                Observable.just(new NewsContentResult());
        Observable<NewsContentResult> newsListRequestObservable = isRequestList ? getNewsListRequestObservable() :
                Observable.just(new NewsContentResult());
        Observable<NewsContentResult> styleCardRequestObservable = isRequestStyleCard ? getStyleCardRequestObservable() :
                Observable.just(new NewsContentResult());
        Observable<NewsContentResult> stickyNewsObservable = isRequestSticky ? getStickyNewsListObservable() :
                Observable.just(new NewsContentResult());
        Observable.zip(bannerRequestObservable, newsListRequestObservable, styleCardRequestObservable,
                stickyNewsObservable,
                (bannerResult, newsListResult, styleCardResult, stickyListResult) -> {
                    // The reset happens inside the zip function because it runs after every fetch
                    // has finished, just before this page is counted.
                    if (pageNum == 1) {
                        newsListSize = 0;
                    }
                    // Collects every list item kept by insertStyleCardNews, so insertStickyNews
                    // can remove a pinned item that is already in the list before putting it on
                    // top.
                    HashSet<NewsItemBean> isFilterSet = new HashSet<>();
                    // The order matters: style cards are filtered first, pinned items then go to
                    // the top, handleStickyNews pulls top and tally items ahead, ads use the
                    // resulting sticky size, and the size is counted before combination cards are
                    // expanded, so expanded items do not add to newsListSize.
                    insertStyleCardNews(styleCardResult, newsListResult, isFilterSet);
                    insertStickyNews(stickyListResult, newsListResult, isFilterSet);
                    handleStickyNews(newsListResult);
                    insertAdvertNews(newsListResult);
                    if (newsListResult.getList() != null) {
                        newsListSize += newsListResult.getList().size();
                    }
                    insertCombinationStyleCardNewsList(newsListResult);
                    NewsMergeResult mergeResult = new NewsMergeResult();
                    mergeResult.setBannerResult(bannerResult);
                    mergeResult.setNewsListResult(newsListResult);
                    return mergeResult;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<NewsMergeResult>bindViewOrFragmentLifecycle(mView, fragment))
                .subscribe(new Observer<NewsMergeResult>() {
                    @Override
                    public void onNext(NewsMergeResult newsMergeResult) {
                        // The banner is only handed over when it was requested; the list is handed
                        // over every time, then live program data is requested for the delivered
                        // items.
                        if (isRequestBanner) {
                            mView.handleBannerResult(newsMergeResult.getBannerResult());
                        }
                        mView.handleNewsListResult(newsMergeResult.getNewsListResult());
                        if (newsMergeResult.getNewsListResult() != null) {
                            requestLiveProgramName(newsMergeResult.getNewsListResult().getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On any error the view still gets a list callback, with an empty result.
                        mView.handleNewsListResult(new NewsContentResult());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Fetches the version descriptor at versionPath, stores it in newsVersionData and then merges.
     * On error the merge still runs with the previous newsVersionData, so the list loads even
     * without versions.
     */
    private void requestVersionPath(final boolean isRequestBanner, final boolean isRequestStyleCard, final boolean isRequestSticky, String versionPath, final boolean isRequestList) {
        RetrofitManager.getInstance().create(NewsApiService.class)
                .getNewsVersionAsync(versionPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<NewsVersionResponse>bindViewOrFragmentLifecycle(mView, fragment))
                .subscribe(new Observer<NewsVersionResponse>() {
                    @Override
                    public void onNext(NewsVersionResponse newsVersionResponse) {
                        newsVersionData = newsVersionResponse;
                        requestMerge(isRequestBanner, isRequestStyleCard, isRequestSticky, isRequestList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestMerge(isRequestBanner, isRequestStyleCard, isRequestSticky, isRequestList);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Returns the city-plate detail request for one id without subscribing;
     * bindCardType12LifeCircleList subscribes to it through zip.
     */
    public Observable<CityPlateDetailResponse> requestLifeCircleList(String id) {
        Map<String, String> mapParam = new BaseParam().getMap();
        mapParam.put("id", id);
        return RetrofitManager.getInstance().create(ChannelApi.class).getCityPlateDetail(mapParam);
    }

    @Override
    public void requestLiveProgram(NewsLiveProgramParams params) {
        request(params, NewsLiveProgramLogic.class);
    }

    /**
     * 获取首页头条排序后作为新闻列表置顶
     */
    private Observable<NewsContentResult> getStickyNewsListObservable() {
        // Pinned items are only loaded when the feature is on and the channel is at index 0, and
        // only for page 1.
        if (AppFeatureConfig.isHomeStickyNewsEnabled() && channelData.getIndex() == 0) {
            if (pageNum != 1) {
                return Observable.just(new NewsContentResult());
            }

            // SiteConfig picks between the JSON-based pinned list and the channel-based one with
            // its cache.
            if (SiteConfig.isStickyNewsFromJson()) {
                return getStickyNewsListGuiYangNetObservable();
            } else {
                return Observable.just(1)
                        .flatMap(new Function<Integer, ObservableSource<NewsContentResult>>() {
                            @Override
                            public ObservableSource<NewsContentResult> apply(Integer integer) throws Exception {
                                final NewsContentResult timestampResult = localDataManager.getStickyNews();
                                // A cached result older than 300000 ms (five minutes) goes
                                // straight to the network. Example: saved at t, read at t +
                                // 400000, fetched again.
                                if (timestampResult == null || System.currentTimeMillis() - timestampResult.getSaveTime() > 300000L) {
                                    return getStickyNewsListNetObservable();
                                }
                                return getStickyNewsListVersionObservable().flatMap(new Function<Long, ObservableSource<? extends NewsContentResult>>() {
                                    @Override
                                    public ObservableSource<? extends NewsContentResult> apply(Long newsListVersion) throws Exception {
                                        // A fresh cache is used only when its version equals the
                                        // channel's list version and is not 0; a version of 0
                                        // always forces a network load.
                                        if (timestampResult.getVersion() == newsListVersion &&
                                                timestampResult.getVersion() != 0L) {
                                            return Observable.just(timestampResult);
                                        }
                                        return getStickyNewsListNetObservable();
                                    }
                                });
                            }
                        })
                        .map(new Function<NewsContentResult, NewsContentResult>() {
                            @Override
                            public NewsContentResult apply(NewsContentResult newsContentResult) throws Exception {
                                // Runs for network and cached results alike, so a cached result
                                // also gets a new save time and is saved again.
                                if (newsContentResult._success) {
                                    newsContentResult.setSaveTime(System.currentTimeMillis());
                                    if (newsContentResult.getList() != null && !newsContentResult.getList().isEmpty()) {
                                        List<NewsItemBean> sortedList = new ArrayList<>();
                                        List<NewsItemBean> orderList = new ArrayList<>();
                                        for (NewsItemBean itemBean : newsContentResult.getList()) {
                                            if (itemBean != null) {
                                                // Every pinned item gets sign type 1. Items with a
                                                // sort value are ordered ascending and those without
                                                // follow in their original order; sorts 3, null, 1
                                                // give 1, 3, then the unsorted item.
                                                itemBean.setSignType(1);
                                                if (itemBean.sort == null) {
                                                    orderList.add(itemBean);
                                                } else {
                                                    sortedList.add(itemBean);
                                                }
                                            }
                                        }
                                        Collections.sort(sortedList, (o1, o2) -> o1.getSort() - o2.getSort());
                                        sortedList.addAll(orderList);
                                        newsContentResult.setList(sortedList);
                                    }
                                    localDataManager.saveStickyNews(newsContentResult);
                                }

                                return newsContentResult;
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends NewsContentResult>>() {
                            @Override
                            public ObservableSource<? extends NewsContentResult> apply(Throwable throwable) throws Exception {
                                // On any error the stored pinned list is returned whatever its
                                // age, or an empty result when nothing is stored.
                                final NewsContentResult timestampResult = localDataManager.getStickyNews();
                                if (timestampResult == null) {
                                    return Observable.just(new NewsContentResult());
                                }
                                return Observable.just(timestampResult);
                            }
                        });
            }
        } else {
            return Observable.just(new NewsContentResult());
        }
    }

    private Observable<NewsContentResult> getStickyNewsListGuiYangNetObservable() {
        // Turns the JSON pinned list into news items. Any non-null response is marked successful,
        // even when its list is null.
        return RetrofitManager.getInstance().create(NewsApiService.class).getGuiYangStickyContent("https://www.news-site.example/json/sticky/top.json")
                .map(new Function<NewsGuiYangStickyContentResult, NewsContentResult>() {
                    @Override
                    public NewsContentResult apply(NewsGuiYangStickyContentResult newsGuiYangStickyContentResult) throws Exception {
                        NewsContentResult newsContentResult = new NewsContentResult();
                        if (newsGuiYangStickyContentResult != null) {
                            newsContentResult._success = true;
                            List<StickNewsGuiYangBean> stickNewsGuiYangBeans = newsGuiYangStickyContentResult.getList();
                            if (stickNewsGuiYangBeans != null) {
                                List<NewsItemBean> newsItemBeans = new ArrayList<>();
                                for (StickNewsGuiYangBean stickNewsGuiYangBean : stickNewsGuiYangBeans) {
                                    // An entry is shown only with state 1 and when the current
                                    // time lies between its start and end time, both ends
                                    // included.
                                    if (stickNewsGuiYangBean.getState() == 1) {
                                        final long start = DateUtils.toMillis(stickNewsGuiYangBean.getStartTime());
                                        long end = DateUtils.toMillis(stickNewsGuiYangBean.getEndTime());
                                        final long now = DateUtils.currentMillis();
                                        if (start <= now && now <= end) {
                                            // 展示这条数据
                                            if (stickNewsGuiYangBean.getStoryType() == 1) {
                                                // 落地页
                                                final NewsItemBean itemBean = new NewsItemBean(stickNewsGuiYangBean.getId(), 1005);
                                                NewsArticleBean articleBean = new NewsArticleBean();
                                                articleBean.setUrl(stickNewsGuiYangBean.getContentUrl());
                                                articleBean.setTitle(stickNewsGuiYangBean.getTitle());
                                                articleBean.setCreatetime(stickNewsGuiYangBean.getCreateTime());
                                                articleBean.setPublishTime(stickNewsGuiYangBean.getCreateTime());
                                                itemBean.setArticleBean(articleBean);
                                                itemBean.setSort(stickNewsGuiYangBean.getSort());
                                                itemBean.setIsTop(1);
                                                newsItemBeans.add(itemBean);
                                            } else {
                                                Map<String, Object> contentInfo = stickNewsGuiYangBean.getContentInfo();
                                                if (contentInfo != null) {
                                                    JSONObject obj = new JSONObject(contentInfo);
                                                    NewsItemBean itemBean = NewsResponseParser.parseNewsItem(obj);
                                                    if (itemBean != null) {
                                                        itemBean.setSort(stickNewsGuiYangBean.getSort());
                                                        newsItemBeans.add(itemBean);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Total is the number of entries kept, not the number received.
                                newsContentResult.setList(newsItemBeans);
                                newsContentResult.setTotal(newsItemBeans.size());
                            }
                        }
                        return newsContentResult;
                    }
                });
    }

    private Observable<NewsContentResult> getStickyNewsListNetObservable() {
        // The channel code comes from AppFeatureConfig; without one there are no pinned items.
        String channelCode = AppFeatureConfig.getFetchHomeStrickiestPath();
        if (!TextUtils.isEmpty(channelCode)) {
            return getStickyNewsListByChannelAliasObservable(channelCode);
        } else {
            return Observable.just(new NewsContentResult());
        }
    }

    private Observable<Long> getStickyNewsListVersionObservable() {
        // Reads the list version from the channel's version descriptor; with no channel code it
        // returns 0, which the caller never treats as a cache match.
        String channelCode = AppFeatureConfig.getFetchHomeStrickiestPath();
        if (!TextUtils.isEmpty(channelCode)) {
            return RetrofitManager.getInstance().create(NewsApiService.class).getNewsVersionAsync(String.format("https://www.news-site.example/json/channel/%s/channelversion.channeljson", channelCode))
                    .map(NewsVersionResponse::getNewsListVersion);
        } else {
            return Observable.just(0L);
        }
    }

    private Observable<NewsContentResult> getStickyNewsListByChannelAliasObservable(String channelAlias) {
        // Loads the channel's list and then keeps pinned items according to the configured filter
        // type.
        return NewsFetcher.loadChannelList(channelAlias).map(new Function<NewsContentResult, NewsContentResult>() {
            @Override
            public NewsContentResult apply(NewsContentResult newsContentResult) throws Exception {
                List<NewsItemBean> list = newsContentResult.getList();
                // Filter type 1 keeps only items whose isTop is at least 1, removing the rest in
                // place.
                if (AppFeatureConfig.getFetchHomeStickNewsFilterType() == 1) {
                    // 过滤不是置顶的新闻
                    if (list != null && !list.isEmpty()) {
                        Iterator<NewsItemBean> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            NewsItemBean next = iterator.next();
                            if (next.getIsTop() < 1) {
                                iterator.remove();
                            }
                        }
                    }
                } else {
                    // 截取前N条作为置顶新闻
                    if (list != null && !list.isEmpty()) {
                        // Any other filter type keeps the first getTopNewsNum items and marks each
                        // as top: eight items with a limit of 3 keep the first three. subList is a
                        // view of the loaded list.
                        list = list.subList(0, Math.min(list.size(), AppFeatureConfig.getTopNewsNum()));
                        for (NewsItemBean newsItemBean : list) {
                            newsItemBean.setIsTop(1);
                        }
                    }
                }
                newsContentResult.setList(list);
                return newsContentResult;
            }
        });
    }

    /**
     * 请求轮播图，优先使用未过期的本地缓存
     */
    private Observable<NewsContentResult> getBannerRequestObservable() {
        // Virtual channels get no banner unless SiteConfig enables banners for them.
        if (channelData.isVirtual() && !SiteConfig.isVirtualChannelBannerEnabled()) { // virtual 类型的栏目不请求 banner
            return Observable.just(new NewsContentResult());
        }
        final CarouseListParams params = new CarouseListParams();
        // Channels whose source type is other are addressed by their other channel and site codes;
        // the rest by carousel JSON path and channel id.
        if (TextUtils.equals(channelData.getSourceType(), "other")) {
            params.setChannelCode(channelData.getOtherChannel());
            params.setSiteCode(channelData.getOtherSite());
        } else {
            params.setCarouselJsonPath(channelData.getCarouselJsonPath());
            params.setChannelId(channelData.getId());
        }
        // The requested version is compared with the cached banner's version below.
        params.setVersion(newsVersionData.getBannerVersion());
        return Observable.just(params)
                // 先查询本地缓存
                .flatMap(p -> {
                    final NewsContentResult timestampResult = localDataManager.getCarouselList(p);
                    // The cache is reloaded when missing, older than 900000 ms (fifteen minutes),
                    // of another version, or when the requested version is 0.
                    if (timestampResult == null
                            || System.currentTimeMillis() - timestampResult.getSaveTime() > 900000L
                            || p.getVersion() != timestampResult.getVersion()
                            || p.getVersion() == 0L) {
                        String carouselJsonPath = p.getCarouselJsonPath();
                        if (TextUtils.isEmpty(carouselJsonPath)) {
                            // With no JSON path and no site code the carousel API is called; with
                            // a site code the share-channel request is used, which does not write
                            // the cache.
                            if (TextUtils.isEmpty(p.getSiteCode())) { // 是否存在站点号、站点号为空采用原来的请求接口
                                return RetrofitManager.getInstance().create(NewsApiService.class)
                                        .getCarouselListAsync(p.getMap())
                                        .map(stringObject -> {
                                            NewsContentResult result = NewsResponseParser.parseNewsContent(stringObject);
                                            if (result.isSuccess()) {
                                                // 缓存网络数据
                                                result.setSaveTime(System.currentTimeMillis());
                                                // A result without its own version takes the
                                                // requested version, so the next request with the
                                                // same version can be served from cache.
                                                if (result.getVersion() == 0L) {
                                                    result.setVersion(params.getVersion());
                                                }
                                                localDataManager.saveCarouselList(params, result);
                                            }
                                            return result;
                                        });
                            } else {
                                return getShareChannelBannerRequestObservable(p);
                            }
                        } else {
                            // With a JSON path the carousel file is fetched directly and cached
                            // the same way.
                            return RetrofitManager.getInstance().create(NewsApiService.class)
                                    .getDynamicUrlAsync(carouselJsonPath)
                                    .map(stringObject -> {
                                        NewsContentResult result = NewsResponseParser.parseNewsContent(stringObject);
                                        if (result.isSuccess()) {
                                            // 缓存网络数据
                                            result.setSaveTime(System.currentTimeMillis());
                                            if (result.getVersion() == 0L) {
                                                result.setVersion(params.getVersion());
                                            }
                                            localDataManager.saveCarouselList(params, result);
                                        }
                                        return result;
                                    });
                        }
                    }
                    return Observable.just(timestampResult);
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends NewsContentResult>>() {
                    @Override
                    public ObservableSource<? extends NewsContentResult> apply(final Throwable throwable) throws Exception {
                        // On error the stored banner is returned whatever its age, or an empty
                        // result.
                        NewsContentResult timestampResult = localDataManager.getCarouselList(params);
                        if (timestampResult == null) {
                            timestampResult = new NewsContentResult();
                        }
                        return Observable.just(timestampResult);
                    }
                });
    }

    /**
     * Builds list params for the current page. Recommend channels ask for 50 items, others for the
     * configured default, and the JSON file is requested only when the channel has a JSON path.
     */
    private NewsContentListParams getContentListParamsByChannel(ChannelBean channelBean) {
        NewsContentListParams params = new NewsContentListParams();
        params.setChannelId(channelBean.getId());
        params.setPageNum(pageNum);
        params.setPageSize(channelBean.isOpenRecommend() ? 50 : AppFeatureConfig.getDefaultPageSize());
        params.setJsonPath(channelBean.getJsonPath());
        params.setCurrentTimeMillis(currentRequestTime);
        // The list version lets getChannelNewsListRequestObservable decide whether the cached list
        // is still current.
        params.setVersion(newsVersionData.getNewsListVersion());
        params.setRequestJson(!TextUtils.isEmpty(params.getJsonPath()));
        return params;
    }

    /**
     * Resolves a channel known only by code: it writes derived list, carousel, style-card and
     * version paths onto channelData, loads the channel record and copies id, type and isShowSub
     * before building params.
     */
    private Observable<NewsContentListParams> getContentListParamsByChannelCode(String channelCode) {
        ChannelListParams params = new ChannelListParams();
        params.setCode(channelCode);
        // requestMerge builds the list Observable after the banner one and before the style-card
        // one, so in that round the style-card params already see the new path while the banner
        // params do not.
        channelData.setJsonPath(String.format("https://www.news-site.example/json/channel/%s/list.json", channelCode));
        channelData.setCarouselJsonPath(String.format("https://www.news-site.example/json/carousel/%s.carouseljson", channelCode));
        channelData.setStyleCardJsonPath(String.format("https://www.news-site.example/json/styleCard/%s.styleCardjson", channelCode));
        channelData.setVersionPath(String.format("https://www.news-site.example/json/channel/%s/channelversion.channeljson", channelCode));
        return ChannelUtil.loadChannelListSource(context, params)
                .flatMap(new Function<ChannelListResult, ObservableSource<? extends NewsContentListParams>>() {
                    @Override
                    public ObservableSource<? extends NewsContentListParams> apply(ChannelListResult listResult) throws Exception {
                        channelData.setId(listResult.getId());
                        channelData.setChannelType(listResult.getChannelType());
                        channelData.setIsShowSub(listResult.getIsShowSub());
                        return Observable.just(getContentListParamsByChannel(channelData));
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends NewsContentListParams>>() {
                    // If the channel record fails to load, params are built from channelData as it
                    // stands, whose id may still be empty.
                    @Override
                    public ObservableSource<? extends NewsContentListParams> apply(Throwable throwable) throws Exception {
                        return Observable.just(getContentListParamsByChannel(channelData));
                    }
                });
    }

    private Observable<NewsContentResult> getTwentyFourChannelNewsListRequestObservable() {
        // Builds a paged request for the xinhua_24_1_temp alias with the shared page size and
        // refresh timestamp but no channel id.
        final NewsContentListParams params = new NewsContentListParams();
        params.setPageNum(pageNum);
        params.setPageSize(pageSize);
        params.setCurrentTimeMillis(currentRequestTime);
        HashMap<String, String> paramMap = params.getMap();
        return RetrofitManager.getInstance().create(NewsApiService.class)
                .getContentByOriginal(paramMap)
                .map(new Function<ResponseBody, NewsContentResult>() {
                    @Override
                    public NewsContentResult apply(ResponseBody body) throws Exception {
                        return NewsResponseParser.parseNewsContent(body);
                    }
                });
    }

    private Observable<NewsContentResult> getOtherSiteChannelNewsListRequestObservable() {
        final GetNewsBySiteCodeParams params = new GetNewsBySiteCodeParams();
        // Requests another site's channel by its other channel and site codes, using the current
        // page and refresh timestamp.
        params.setChannelCode(channelData.getOtherChannel());
        params.setSiteCode(channelData.getOtherSite());
        params.setPageNum(pageNum);
        params.setPageSize(pageSize);
        params.setCurrentTimeMillis(currentRequestTime);

        // The channel description is read as JSON. When its other flag is true the request goes to
        // its host, or the default base when host is empty, with a slash added if missing: host a
        // becomes a/ before the API path.
        String description = channelData.getDescription();
        String host = "";
        try {
            JSONObject obj = new JSONObject(description);
            String siteId = obj.optString("siteId", "");
            String apiSign = obj.optString("apiSign", "");
            host = obj.optString("host", "");
            boolean other = obj.optBoolean("other");
            if (other) {
                params.setSiteId(siteId);
                params.setApiSign(apiSign);
                String url = "https://www.news-site.example/";
                if (!TextUtils.isEmpty(host)) {
                    if (!host.endsWith("/")) {
                        host += "/";
                    }
                    url = host;
                }
                url += "contentapi/api/content/getSiteChannelListByCode";
                return RetrofitManager.getInstance().create(NewsApiService.class)
                        .fetchUrlWithParamsAsync(url, params.getMap()).map(new Function<ResponseBody, NewsContentResult>() {
                            @Override
                            public NewsContentResult apply(ResponseBody body) throws Exception {
                                return NewsResponseParser.parseNewsContent(body);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitManager.getInstance().create(NewsApiService.class)
                .getSiteChannelList(params.getMap())
                .map(new Function<ResponseBody, NewsContentResult>() {
                    @Override
                    public NewsContentResult apply(ResponseBody body) throws Exception {
                        return NewsResponseParser.parseNewsContent(body);
                    }
                });
    }

    private Observable<NewsContentResult> getChannelNewsListRequestObservable() {
        // Page 1 fixes the timestamp shared by all pages of this refresh.
        if (pageNum == 1) {
            currentRequestTime = System.currentTimeMillis();
        }
        Observable<NewsContentListParams> listParamsObservable;
        // A channel with an alias but no id is resolved by code first.
        if (TextUtils.isEmpty(channelData.getId()) && !TextUtils.isEmpty(channelData.getAlias())) {
            listParamsObservable = getContentListParamsByChannelCode(channelData.getAlias());
        } else {
            listParamsObservable = Observable.just(getContentListParamsByChannel(channelData));
        }
        return listParamsObservable
                .flatMap(new Function<NewsContentListParams, ObservableSource<NewsContentResult>>() {
                    @Override
                    public ObservableSource<NewsContentResult> apply(final NewsContentListParams params) throws Exception {
                        // Page 1 comes from cache only when the cached list exists, is at most
                        // 300000 ms old, has the requested version and that version is not 0;
                        // otherwise it is fetched.
                        if (params.getPageNum() == 1) {
                            final long thisRequestTime = System.currentTimeMillis();
                            long timestamp = localDataManager.getTimestamp(params.getChannelId());
                            NewsContentResult cachedResult = localDataManager.getNewsContent(params.getChannelId());
                            if (cachedResult == null || (thisRequestTime - timestamp > 300000L) ||
                                    params.getVersion() != cachedResult.getVersion() || params.getVersion() == 0L) {
                                cachedResult = null;
                            }
                            Observable<NewsContentResult> listObservable;
                            if (cachedResult == null) {
                                listObservable = getNewsListNetObservable(params)
                                        .map(new Function<ResponseBody, NewsContentResult>() {
                                            @Override
                                            public NewsContentResult apply(ResponseBody body) throws Exception {
                                                NewsContentResult result = NewsResponseParser.parseNewsContent(body);
                                                // The whole fetched list is cached before trimming,
                                                // so later pages can be cut from it without another
                                                // request.
                                                if (result.isSuccess()) {
                                                    // 缓存网络数据
                                                    localDataManager.saveTimestamp(channelData.getId(), thisRequestTime);
                                                    localDataManager.saveNewsContent(channelData.getId(), result);
                                                }
                                                List<NewsItemBean> items = result.getList();
                                                if (items != null && !items.isEmpty()) {
                                                    // Only the first pageSize items are shown: 50
                                                    // fetched with pageSize 20 leaves 20.
                                                    items = items.subList(0, Math.min(params.getPageSize(), items.size()));
                                                    result.setList(items);
                                                }
                                                return result;
                                            }
                                        });
                            } else {
                                List<NewsItemBean> items = cachedResult.getList();
                                if (items != null && !items.isEmpty()) {
                                    items = items.subList(0, Math.min(params.getPageSize(), items.size()));
                                    cachedResult.setList(items);
                                }
                                listObservable = Observable.just(cachedResult);
                            }
                            return listObservable;
                        } else {
                            NewsContentResult cacheResult = localDataManager.getNewsContent(params.getChannelId());
                            List<NewsItemBean> items = cacheResult.getList();
                            // Later pages are cut from the cached list. With pageSize 20 and 50
                            // cached items, page 2 gives items 20 to 39 and page 3 gives 40 to 49;
                            // page 4 starts at 60 and goes to the network.
                            final int fromIndex = (params.getPageNum() - 1) * params.getPageSize();
                            if (items != null && !items.isEmpty() && items.size() > fromIndex) {
                                items = items.subList(fromIndex, Math.min(fromIndex + params.getPageSize(), items.size()));
                                cacheResult.setList(items);
                                return Observable.just(cacheResult);
                            } else { // 本地缓存没有值
                                // When the cache has no items for this page the API is called
                                // instead of the JSON file.
                                params.setRequestJson(false);
                                return getNewsListNetObservable(params)
                                        .map(new Function<ResponseBody, NewsContentResult>() {
                                            @Override
                                            public NewsContentResult apply(ResponseBody body) throws Exception {
                                                return NewsResponseParser.parseNewsContent(body);
                                            }
                                        });
                            }
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends NewsContentResult>>() {
                    @Override
                    public ObservableSource<? extends NewsContentResult> apply(Throwable throwable) throws Exception {
                        // 推荐新闻列表接口请求失败，不显示历史新闻
                        if (channelData.isOpenRecommend()) {
                            return Observable.just(new NewsContentResult());
                        } else {
                            // Other channels fall back to the cached list whatever its age, or an
                            // empty result.
                            NewsContentResult timestampResult = localDataManager.getNewsContent(channelData.getId());
                            if (timestampResult == null) {
                                timestampResult = new NewsContentResult();
                            }
                            return Observable.just(timestampResult);
                        }
                    }
                });
    }

    private Observable<ResponseBody> getNewsListNetObservable(NewsContentListParams params) {
        // The JSON path is encoded except for colon, dot and slash, so a space becomes %20 while
        // the path keeps its separators.
        if (params.isRequestJson()) {
            String jsonPath = params.getJsonPath();
            String encodeJs = Uri.encode(jsonPath, ":./");
            return RetrofitManager.getInstance().create(NewsApiService.class)
                    .getDynamicPageAsync(encodeJs);
        }
        return RetrofitManager.getInstance().create(NewsApiService.class)
                .getContentList(params.getMap());
    }

    /**
     * 特定栏目，按关键字“声音”搜索新闻
     */
    private Observable<NewsContentResult> getFJSearchVoiceNewsListObservable() {
        // Builds base params with a fixed keyword and parses the search response as a news list.
        HashMap<String, String> paramsMap = new BaseParam().getMap();
        paramsMap.put("keyword", "声音");
        return RetrofitManager.getInstance().create(NewsApiService.class)
                .getContentListByName(paramsMap)
                .map(new Function<ResponseBody, NewsContentResult>() {
                    @Override
                    public NewsContentResult apply(ResponseBody body) throws Exception {
                        return NewsResponseParser.parseNewsContent(body);
                    }
                });
    }

    /**
     * 获取推荐新闻列表
     */
    private Observable<NewsContentResult> getRecommendNewsListNetObservable() {
        // Serves the recommend list for the current page, from cache on a first page-1 load and
        // from the recommend API otherwise.
        return Observable.just(channelData)
                .flatMap(new Function<ChannelBean, ObservableSource<? extends NewsContentResult>>() {
                    @Override
                    public ObservableSource<? extends NewsContentResult> apply(ChannelBean channelBean) throws Exception {
                        NewsContentResult cacheResult = null;
                        // Cache is only used for page 1 while isFirstLoad is true, under the key
                        // Recommend plus the channel id.
                        if (pageNum == 1 && isFirstLoad) {
                            long timestamp = System.currentTimeMillis();
                            long oldTimeStamp = localDataManager.getTimestamp("Recommend" + channelBean.getId());
                            cacheResult = localDataManager.getNewsContent("Recommend" + channelBean.getId());
                            if (cacheResult != null && cacheResult.getList() != null && !cacheResult.getList().isEmpty()) {
                                // A cache older than 900000 ms is still returned now, but
                                // requestNewsData runs again with isFirstLoad false, so a second
                                // load fetches from the network.
                                if (timestamp - oldTimeStamp > 900000L) {
                                    // 缓存超过15分钟，重新请求
                                    requestNewsData(channelBean, pageNum, false);
                                }
                            } else {
                                cacheResult = null;
                            }
                        }
                        if (cacheResult == null) {
                            HashMap<String, String> paramMap = new BaseParam().getMap();
                            // The request always sends position index, adds the user's m2oId when
                            // logged in and the refresh count for page 1.
                            paramMap.put("position", "index");
                            if (UserManager.getInstance().isLoggedIn()) {
                                paramMap.put("m2oId", UserManager.getInstance().getUserInfo().getM2oId());
                            }
                            if (pageNum == 1) {
                                refreshCount++;
                                paramMap.put("refreshCount", String.valueOf(refreshCount));
                            }
                            return RetrofitManager.getInstance().create(NewsApiService.class)
                                    .postRecommendContents(paramMap)
                                    .map(new Function<ResponseBody, NewsContentResult>() {
                                        @Override
                                        public NewsContentResult apply(ResponseBody body) throws Exception {
                                            NewsContentResult result = NewsResponseParser.parseNewsContent(body);
                                            if (result.isSuccess()) {
                                                List<NewsItemBean> itemBeans = result.getList();
                                                if (itemBeans != null && !itemBeans.isEmpty()) {
                                                    for (NewsItemBean newsItemBean : itemBeans) {
                                                        // Each item is marked as recommended and its URL
                                                        // gets from=recommend once: x?a=1 becomes
                                                        // x?a=1&from=recommend and x becomes
                                                        // x?from=recommend.
                                                        newsItemBean.setRecommend(true);
                                                        String url = newsItemBean.getUrl();
                                                        if (!TextUtils.isEmpty(url) && !url.contains("from=recommend")) {
                                                            newsItemBean.setUrl(url + (url.contains("?") ? "&" : "?") + "from=recommend");
                                                        }
                                                    }
                                                    NewsContentResult cacheResult = localDataManager.getNewsContent("Recommend" + channelBean.getId());
                                                    if (pageNum > 1) {
                                                        List<NewsItemBean> cacheList = cacheResult.getList();
                                                        int topPosition = 0;
                                                        if (cacheList == null || cacheList.isEmpty()) {
                                                            cacheList = new ArrayList<>();
                                                        } else {
                                                            // On later pages the new items go right after the
                                                            // leading items whose isTop is above 0 in the cached
                                                            // list: with two top items they are inserted at
                                                            // index 2.
                                                            for (topPosition = 0; topPosition < cacheList.size(); topPosition++) {
                                                                if (cacheList.get(topPosition).getIsTop() <= 0) {
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                        cacheList.addAll(topPosition, itemBeans);
                                                        // The merged list is capped at 20 items before it
                                                        // becomes the result.
                                                        if (cacheList.size() > 20) {
                                                            cacheList = cacheList.subList(0, 20);
                                                        }
                                                        result.setList(cacheList);
                                                    } else {
                                                        cacheResult.setList(itemBeans);
                                                    }
                                                    // The result and the current time are saved under
                                                    // the recommend key, which the next first load
                                                    // reads.
                                                    localDataManager.saveNewsContent("Recommend" + channelBean.getId(), result);
                                                    localDataManager.saveTimestamp("Recommend" + channelBean.getId(), System.currentTimeMillis());
                                                }
                                            }
                                            return result;
                                        }
                                    });
                        }
                        return Observable.just(cacheResult);
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<NewsContentResult>>() {
                    @Override
                    public ObservableSource<NewsContentResult> apply(Throwable throwable) throws Exception {
                        // Any error becomes a result marked as an error instead of failing the
                        // merge.
                        NewsContentResult contentResult = new NewsContentResult();
                        contentResult.statusError();
                        return Observable.just(contentResult);
                    }
                });
    }

    @Override
    public void requestNewsListResult(NewsContentListParams params) {
        // Goes through the base logic; the reply reaches handleSuccessReply and then
        // handleNewsListResult.
        request(params, RequestNewsListResultLogic.class);
    }

    @Override
    public void requestNewsByLabel(LabelNewsParams params) {
        RetrofitManager.getInstance().create(NewsApiService.class)
                .getNewsByLabel(params.getMap())
                .map(NewsResponseParser::parseNewsContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<NewsContentResult>bindViewOrFragmentLifecycle(mView, fragment))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onNext(NewsContentResult newsContentResult) {
                        if (newsContentResult != null && newsContentResult.isSuccess()) {
                            mView.handleNewsListResult(newsContentResult);
                        } else {
                            mView.handleNewsListResult(new NewsContentResult());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.handleNewsListResult(new NewsContentResult());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void requestSearchContentList(ChannelBean channelBean) {
        // Searches the channel between its start and end dates, using the page stored by the last
        // list request and the default page size; only non-null params are sent.
        GetContentSearchV2Params params = new GetContentSearchV2Params();
        params.setChannelIds(channelBean.getId());
        params.setPageNum(pageNum);
        params.setPageSize(AppFeatureConfig.getDefaultPageSize());
        params.setStartDate(channelBean.getStartDate());
        params.setEndDate(channelBean.getEndDate());
        RetrofitManager.getInstance().create(NewsApiService.class)
                .searchContentV2(params.getMapNotNull())
                .map(NewsResponseParser::parseNewsContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<NewsContentResult>bindViewOrFragmentLifecycle(mView, fragment))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onNext(NewsContentResult newsContentResult) {
                        if (newsContentResult != null && newsContentResult.isSuccess()) {
                            mView.handleNewsListResult(newsContentResult);
                        } else {
                            mView.handleNewsListResult(new NewsContentResult());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.handleNewsListResult(new NewsContentResult());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private Observable<NewsContentResult> getNewsListFreezeOnListTopRequestObservable(final NewsContentResult newsListResult) {
        // Only page 1 of the channel at index 0 can get a frozen list on top; with no configured
        // channel code the result passes through unchanged.
        if (pageNum == 1 && channelData.getIndex() == 0) {
            String freezeOnNewsListChannelCode = AppFeatureConfig.getFreezeOnTopNewsListChannelCode();
            if (TextUtils.isEmpty(freezeOnNewsListChannelCode)) {
                return Observable.just(newsListResult);
            }
            return NewsFetcher.loadChannelList(freezeOnNewsListChannelCode)
                    .map(contentResult -> {
                        if (contentResult != null && contentResult.isSuccess()) {
                            List<NewsItemBean> freezeOnList = contentResult.getList();
                            if (freezeOnList != null && !freezeOnList.isEmpty()) {
                                List<NewsItemBean> newsLists = newsListResult.getList();
                                if (newsLists == null) {
                                    newsLists = new ArrayList<>();
                                    newsListResult.setList(newsLists);
                                }
                                // The frozen items are put before all others, creating the list
                                // when it was null.
                                newsLists.addAll(0, freezeOnList);
                            }
                        }
                        return newsListResult;
                    })
                    .onErrorReturn(throwable -> newsListResult);
        } else {
            return Observable.just(newsListResult);
        }
    }

    /**
     * 根据内容判断类型，判断是否是电台或有直播加载相关直播节目
     */
    private Observable<NewsContentResult> getNewsListTvRadioProgramRequestObservable(final NewsContentResult newsListResult) {
        // Returns the list unchanged when it has no items or no item is a radio or television
        // program with a code.
        if (newsListResult.getList() == null || newsListResult.getList().isEmpty()) {
            return Observable.just(newsListResult);
        }

        final List<String> tvRadioProgramList = new ArrayList<>();
        if (newsListResult.getList() != null && !newsListResult.getList().isEmpty()) {
            for (NewsItemBean itemBean : newsListResult.getList()) {
                final TelevisionRadioProgramBean televisionRadioProgramBean = itemBean.getTvRadioProgramBean();
                if (televisionRadioProgramBean != null && !TextUtils.isEmpty(televisionRadioProgramBean.getCode()) &&
                        itemBean.isRadioAndTelevisionProgram()) {
                    tvRadioProgramList.add(televisionRadioProgramBean.getCode());
                }
            }
        }

        if (tvRadioProgramList.isEmpty()) {
            return Observable.just(newsListResult);
        }

        // One program request per code, zipped so the merge runs only after every response has
        // arrived; one failure makes the whole step return the list unchanged.
        List<Observable<RftProgramNewsListResponse>> observables = new ArrayList<>();
        for (String code : tvRadioProgramList) {
            HashMap<String, String> paramMap = new BaseParam().getMap();
            paramMap.put("code", code);
            Observable<RftProgramNewsListResponse> responseObservable = RetrofitManager.getInstance().create(VodApiService.class)
                    .getRftProgramNewsList(paramMap);
            observables.add(responseObservable);
        }
        Observable<List<RftProgramNewsListResponse>> listObservable = Observable.zip(observables, new Function<Object[], List<RftProgramNewsListResponse>>() {
            @Override
            public List<RftProgramNewsListResponse> apply(Object[] objects) throws Exception {
                List<RftProgramNewsListResponse> responses = new ArrayList<>();
                for (Object object : objects) {
                    responses.add((RftProgramNewsListResponse) object);
                }
                return responses;
            }
        });
        return Observable.zip(Observable.just(newsListResult), listObservable, new BiFunction<NewsContentResult, List<RftProgramNewsListResponse>, NewsContentResult>() {
            @Override
            public NewsContentResult apply(NewsContentResult newsContentResult, List<RftProgramNewsListResponse> rftProgramNewsListResponses) throws Exception {
                HashMap<String, RftProgramNewsListResponse> newsListResponseMap = new HashMap<>();
                for (RftProgramNewsListResponse response : rftProgramNewsListResponses) {
                    // Responses are keyed by their id, and each program item is looked up by its
                    // program bean's id.
                    newsListResponseMap.put(response.getId(), response);
                }

                Iterator<NewsItemBean> iterator = newsContentResult.getList().iterator();
                while (iterator.hasNext()) {
                    NewsItemBean next = iterator.next();
                    if (next.isRadioAndTelevisionProgram()) {
                        TelevisionRadioProgramBean tvRadioProgramBean = next.getTvRadioProgramBean();
                        RftProgramNewsListResponse programResponse = newsListResponseMap.get(tvRadioProgramBean.getId());
                        // A program stays only when its response has a program with a non-empty id
                        // and isClose is not 1; otherwise the item is removed.
                        if (programResponse != null && programResponse.getProgramVodNewsVo() != null &&
                                !TextUtils.isEmpty(programResponse.getProgramVodNewsVo().getId()) && programResponse.getIsClose() != 1) {
                            tvRadioProgramBean.setProgramVodData(programResponse);
                            ProgramVodNewsVo vodNewsVo = programResponse.getProgramVodNewsVo();
                            long oStartTime = DateUtils.toMillis(vodNewsVo.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                            long oEndTime = DateUtils.toMillis(vodNewsVo.getEndTime(), "yyyy-MM-dd HH:mm:ss");

                            String countDown = programResponse.getLiveCountDown();
                            long diffLiveCountDown = 0;
                            if (!TextUtils.isEmpty(countDown)) {
                                // The countdown is in minutes: 10 becomes 600000 ms.
                                diffLiveCountDown = TextUtils.isEmpty(countDown) ? 0 : Integer.parseInt(countDown) * 60 * 1000L;
                            }
                            long currentTime = System.currentTimeMillis();
                            // Outside the window from start minus countdown to end, or with an
                            // unparsed time of 0, the item gets pattern 506; inside it gets
                            // pattern 505 with start, end and countdown. Example: start 12:00 and
                            // countdown 10 make it live from 11:50 until the end.
                            if (oStartTime == 0L || oEndTime == 0L || currentTime < (oStartTime - diffLiveCountDown) || currentTime > oEndTime) {
                                next.setListpattern(506);
                            } else {
                                tvRadioProgramBean.setLiveCountDown(countDown);
                                tvRadioProgramBean.setStartTime(oStartTime);
                                tvRadioProgramBean.setEndTime(oEndTime);
                                next.setListpattern(505);
                            }
                        } else {
                            iterator.remove();
                        }
                    }

                }
                return newsListResult;
            }
        }).onErrorReturn(throwable -> newsListResult);
    }

    private Observable<NewsContentResult> getNewsListNewLiveArticleRequestObservable(final NewsContentResult newsListResult) {
        // Collects items that link to the new live platform and have a live id, and loads all of
        // them in one request with the ids joined by commas.
        List<NewsItemBean> list = newsListResult.getList();
        if (list == null || list.isEmpty()) {
            return Observable.just(newsListResult);
        }
        List<NewsItemBean> itemBeanList = new ArrayList<>();
        List<String> liveIds = new ArrayList<>();
        for (NewsItemBean itemBean : list) {
            if (itemBean.isNewLiveLink() && !TextUtils.isEmpty(itemBean.getArticleBean().getLiveId())) {
                itemBeanList.add(itemBean);
                liveIds.add(itemBean.getArticleBean().getLiveId());
            }
        }
        if (liveIds.isEmpty()) {
            return Observable.just(newsListResult);
        }


        HashMap<String, String> params = new BaseParam().getMap();
        params.put("liveIds", TextUtils.join(",", liveIds));

        return NewLivePlatformRetrofitManager.getInstance().create(NewsApiService.class)
                .findLiveByIds(params)
                .map(liveBeanResult -> {
                    List<LiveNewBean> beans = liveBeanResult.getList();
                    if (beans != null && !beans.isEmpty()) {
                        Map<String, LiveNewBean> oldBeanMap = new HashMap<>();
                        for (LiveNewBean liveNewBean : beans) {
                            oldBeanMap.put(liveNewBean.getId(), liveNewBean);
                        }
                        for (NewsItemBean itemBean : itemBeanList) {
                            if (itemBean.isNewLiveLink()) {
                                // Display fields from the article are copied onto the matching
                                // live bean, which replaces the article's role as content type 53;
                                // items without a match are left alone.
                                LiveNewBean liveNewBean = oldBeanMap.get(itemBean.getArticleBean().getLiveId());
                                if (liveNewBean != null) {
                                    liveNewBean.setmListpattern(itemBean.getArticleBean().getMListpattern());
                                    liveNewBean.setCoverImg(itemBean.getArticleBean().getCoverImg());
                                    liveNewBean.setmCoverImg_s(itemBean.getArticleBean().getMCoverImg_s());
                                    itemBean.setNewLiveBean(liveNewBean);
                                    itemBean.setContentType(53);
                                }
                            }
                        }
                    }
                    return newsListResult;
                })
                .onErrorReturn(throwable -> newsListResult);
    }

    /**
     * 请求新闻列表
     */
    private Observable<NewsContentResult> getNewsListRequestObservable() {
        // Picks one list source: the fj_search_voice alias, other-site channels, the
        // xinhua_24_1_temp alias, recommend channels, or the normal channel list, checked in that
        // order.
        Observable<NewsContentResult> observable;
        final String alias = channelData.getAlias();
        if ("fj_search_voice".equals(alias)) {
            observable = getFJSearchVoiceNewsListObservable();
        } else if (TextUtils.equals(channelData.getSourceType(), "other")) {
            observable = getOtherSiteChannelNewsListRequestObservable();
        } else if ("xinhua_24_1_temp".equals(alias)) {
            observable = getTwentyFourChannelNewsListRequestObservable();
        } else if (channelData.isOpenRecommend()) {
            // Recommend channels mix in the channel's own list on page 1 only; later pages take
            // recommend items alone.
            if (pageNum == 1) {
                observable = getRecommendChannelNewsListRequestObservable();
            } else {
                observable = getRecommendNewsListNetObservable();
            }
        } else {
            observable = getChannelNewsListRequestObservable();
        }
        // Three enrichment steps run one after another on the chosen list: new-live lookup, radio
        // and television program check, then frozen items on top, so the frozen items added last
        // are not processed by the first two steps.
        return observable
                .flatMap(new Function<NewsContentResult, ObservableSource<? extends NewsContentResult>>() {
                    @Override
                    public ObservableSource<? extends NewsContentResult> apply(NewsContentResult newsContentResult) throws Exception {
                        return getNewsListNewLiveArticleRequestObservable(newsContentResult);
                    }
                })
                .flatMap(new Function<NewsContentResult, ObservableSource<? extends NewsContentResult>>() {
                    @Override
                    public ObservableSource<? extends NewsContentResult> apply(NewsContentResult newsContentResult) throws Exception {
                        return getNewsListTvRadioProgramRequestObservable(newsContentResult);
                    }
                })
                .flatMap(new Function<NewsContentResult, ObservableSource<? extends NewsContentResult>>() {
                    @Override
                    public ObservableSource<? extends NewsContentResult> apply(NewsContentResult newsContentResult) throws Exception {
                        return getNewsListFreezeOnListTopRequestObservable(newsContentResult);
                    }
                });
    }

    private Observable<NewsContentResult> getRecommendChannelNewsListRequestObservable() {
        // Waits for both lists, marks every channel item as fixed and puts the channel items
        // before the recommend items.
        return Observable.zip(getRecommendNewsListNetObservable(),
                getChannelNewsListRequestObservable(),
                new BiFunction<NewsContentResult, NewsContentResult, NewsContentResult>() {
                    @Override
                    public NewsContentResult apply(NewsContentResult newsContentResult, NewsContentResult channelContentResult) throws Exception {
                        List<NewsItemBean> recommendList = newsContentResult.getList();
                        if (recommendList == null) {
                            recommendList = new ArrayList<>();
                            newsContentResult.setList(recommendList);
                        }
                        List<NewsItemBean> channelList = channelContentResult.getList();
                        if (channelList != null && !channelList.isEmpty()) {
                            for (NewsItemBean itemBean : channelList) {
                                itemBean.setFixed(true);
                            }
                            recommendList.addAll(0, channelList);
                        }
                        return newsContentResult;
                    }
                });
    }

    @Override
    public void requestNewsBySiteCode(GetNewsBySiteCodeParams params) {
        // Goes through the base logic; the reply reaches handleNewsListResult unchanged.
        request(params, GetNewsBySiteCodeLogic.class);
    }

    /**
     * 获取所有新闻内容
     */
    @Override
    public void requestChannelAllContents(ChannelBean channelBean, GetChannelAllContentsParams params) {
        // Sets channelData so handleSuccessReply inserts ads for this channel.
        channelData = channelBean;
        request(params, GetChannelAllContentsLogic.class);
    }

    /**
     * 获取所有新闻内容
     */
    @Override
    public void requestChannelAllContentsRx(ChannelBean channelBean, int pageNum, int pageSize) {
        // Loads a channel's full content with an optional banner; there are no style cards, pinned
        // items or ads on this path.
        final boolean showBanner = SiteConfig.isVirtualChannelBannerEnabled();
        channelData = channelBean;
        this.pageNum = pageNum;
        Observable<NewsContentResult> bannerRequestObservable = showBanner ? getBannerRequestObservable() :
                Observable.just(new NewsContentResult());
        Observable<NewsContentResult> newsListRequestObservable = getAllContentObservable(pageSize);
        Observable.zip(bannerRequestObservable, newsListRequestObservable, (NewsContentResult bannerResult, NewsContentResult newsListResult) -> {
            NewsMergeResult mergeResult = new NewsMergeResult();
            mergeResult.setBannerResult(bannerResult);
            mergeResult.setNewsListResult(newsListResult);
            return mergeResult;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<NewsMergeResult>bindViewOrFragmentLifecycle(mView, fragment))
                .subscribe(new Observer<NewsMergeResult>() {
                    @Override
                    public void onNext(NewsMergeResult newsMergeResult) {
                        // The banner is handed over only when SiteConfig enabled it, matching
                        // whether it was requested.
                        if (showBanner) {// 是否显示banner
                            mView.handleBannerResult(newsMergeResult.getBannerResult());
                        }
                        mView.handleNewsListResult(newsMergeResult.getNewsListResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.handleNewsListResult(new NewsContentResult());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private Observable<NewsContentResult> getAllContentObservable(final int pageSize) {
        // Uses the channel alias as the code plus its date range; only non-null params are sent.
        GetChannelAllContentsParams params = new GetChannelAllContentsParams();
        params.setChannelCode(channelData.getAlias());
        params.setPageNum(pageNum);
        params.setPageSize(pageSize);
        params.setStartDate(channelData.getStartDate());
        params.setEndDate(channelData.getEndDate());
        return RetrofitManager.getInstance().create(NewsApiService.class)
                .getChannelAllContents(params.getMapNotNull())
                .map(NewsResponseParser::parseNewsContent);
    }

    @Override
    public void requestEPG(final EPGParams2 params, final NewsContentResult newsListResult) {
        Observable.zip(Observable.just(newsListResult), RetrofitManager.getInstance().create(VodApiService.class)
                        .getEPGBatchList(params.getMap()), new BiFunction<NewsContentResult, EPGBatchListResult, NewsContentResult>() {
                    @Override
                    public NewsContentResult apply(NewsContentResult newsContentResult, EPGBatchListResult epgBatchListResult) throws Exception {
                        List<NewsItemBean> newsItemBeanList = newsContentResult.getList();
                        for (int i = 0; i < newsItemBeanList.size(); i++) {
                            NewsItemBean itemBean = newsItemBeanList.get(i);
                            if (itemBean.isRadioAndTelevisionProgram()) {// 电台、节目的标签
                                TelevisionRadioProgramBean tvRadioProgramBean = itemBean.getTvRadioProgramBean();
                                for (EPGBatchResult epgBatchResult : epgBatchListResult.getList()) {
                                    // A program item matches the EPG batch whose id equals its
                                    // channel id; the EPG entry whose trimmed title equals the
                                    // trimmed program name sets its times, and a later matching
                                    // entry overwrites an earlier one.
                                    if (epgBatchResult.getId().equals(tvRadioProgramBean.getChannelId())) {
                                        EPGResult epgResult = epgBatchResult.getList();          // 获取对应节目的EPG列表
                                        for (int j = 0; j < epgResult.getList().size(); j++) {
                                            EPGBean epgBean = epgResult.getList().get(j);
                                            // 确定对应点播中节目新闻并确定当前节目名称是否与正在播放的节目相同
                                            if (tvRadioProgramBean.getProgramName().trim().equals(epgBean.getTitle().trim())) {
                                                tvRadioProgramBean.setStartTime(epgBean.getStartTime());
                                                tvRadioProgramBean.setEndTime(epgBean.getEndTime());
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        Iterator<NewsItemBean> newsItemBeanIterator = newsContentResult.getList().iterator();
                        while (newsItemBeanIterator.hasNext()) {
                            NewsItemBean itemBean = newsItemBeanIterator.next();
                            if (itemBean.isRadioAndTelevisionProgram()) {// 过滤不是直播的正在播放的节目和已经过期的节目
                                TelevisionRadioProgramBean tvRadioProgramBean = itemBean.getTvRadioProgramBean();
                                long endTimeLong = DateUtils.parseMillis(tvRadioProgramBean.getEndTime());
                                long startTimeLong = DateUtils.parseMillis(tvRadioProgramBean.getStartTime());
                                boolean isLiveCount = false;
                                // With a countdown, isLiveCount is true when the parsed start
                                // divided by 60 exceeds the countdown number; without one, it is
                                // true for any positive parsed start.
                                if (!TextUtils.isEmpty(tvRadioProgramBean.getLiveCountDown())) {
                                    if (startTimeLong / 60 > Integer.parseInt(tvRadioProgramBean.getLiveCountDown())) {// LiveCountDown倒计时时间
                                        isLiveCount = true;
                                    }
                                } else {
                                    if (startTimeLong > 0) {
                                        isLiveCount = true;
                                    }
                                }
                                // An item is removed when its start time is 0, its parsed end is
                                // negative, isLiveCount is true or isClose is 1.
                                if (tvRadioProgramBean.getStartTime() == 0 || endTimeLong < 0 || isLiveCount || tvRadioProgramBean.getIsClose() == 1) {
                                    newsItemBeanIterator.remove();
                                }
                            }
                        }
                        // Returns the same object that went into zip, now modified.
                        return newsListResult;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<NewsContentResult>bindViewOrFragmentLifecycle(mView, fragment))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onNext(NewsContentResult newsContentResult) {
                        mView.handleMergeEPGNewsListResult(newsContentResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLog.error(e.getMessage());
                        // On error the view gets the list unfiltered.
                        mView.handleMergeEPGNewsListResult(newsListResult);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 获取频道介绍信息
     */
    @Override
    public void requestChannelInfo(ChannelInfoParams params) {
        // Goes through the base logic; the reply reaches handleChannelInfo.
        request(params, RequestChannelInfoLogic.class);
    }

    /**
     * 请求样式卡片内容列表
     */
    @Override
    public void requestStyleCardContents(StyleCardContentsParams params) {
        // Goes through the base logic; the reply reaches handleStyleCardContents.
        request(params, RequestStyleCardContentsLogic.class);
    }

    /**
     * Loads the extra list of a type 7 or type 8 card from its JSON path into the item's card bean
     * and asks the view to redraw that item; other types and an empty path do nothing.
     */
    public void requestStyleCardContentList(int cardType, String jsonPath, NewsItemBean newsItemBean) {
        if (TextUtils.isEmpty(jsonPath)) {
            return;
        }
        if (cardType == 7) {
            RetrofitManager.getInstance().create(NewsApiService.class).getMinshengList(jsonPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.<MinshengListResponse>bindViewOrFragmentLifecycle(mView, fragment))
                    .subscribe(new Observer<MinshengListResponse>() {
                        @Override
                        public void onNext(MinshengListResponse minshengListResponse) {
                            if (minshengListResponse != null && newsItemBean != null) {
                                StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
                                if (styleCardBean != null) {
                                    styleCardBean.setMinshengBeans(minshengListResponse.getList());
                                    mView.updateStyleCardData(newsItemBean.getId());
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        // Errors are ignored, so the card keeps the data it already had.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        } else if (cardType == 8) {
            RetrofitManager.getInstance().create(NewsApiService.class).getCloudRctList(jsonPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.<CloudRctListResponse>bindViewOrFragmentLifecycle(mView, fragment))
                    .subscribe(new Observer<CloudRctListResponse>() {
                        @Override
                        public void onNext(CloudRctListResponse cloudRctListResponse) {
                            if (cloudRctListResponse != null && newsItemBean != null) {
                                StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
                                if (styleCardBean != null) {
                                    styleCardBean.setCloudRctmentBeans(cloudRctListResponse.getList());
                                    mView.updateStyleCardData(newsItemBean.getId());
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        }
    }

    @Override
    public void requestChannelListByCode(ChannelListParams params) {
        // The view is checked for null because the callback can arrive after it is gone.
        ChannelUtil.loadChannelList(context, params, channelListResult -> {
            if (mView != null) {
                mView.handleChannelListByCode(channelListResult);
            }
        });
    }

    @Override
    public void requestTwoChildChannelList(ChannelListParams firstParams, ChannelListParams secondParams) {
        // Loads two channel lists together and returns the first with the second's channels
        // appended; a null first result becomes an empty one, and any error gives the view an
        // empty result.
        Observable.zip(ChannelUtil.loadChannelListSource(context, firstParams), ChannelUtil.loadChannelListSource(context, secondParams),
                (ChannelListResult firstResult, ChannelListResult secondResult) -> {
                    if (firstResult == null) {
                        firstResult = new ChannelListResult();
                    }
                    if (secondResult != null) {
                        List<ChannelBean> channelList = firstResult.getList();
                        if (channelList == null) {
                            channelList = new ArrayList<>();
                        }
                        List<ChannelBean> secondList = secondResult.getList();
                        if (secondList != null && !secondList.isEmpty()) {
                            channelList.addAll(secondList);
                        }
                        firstResult.setList(channelList);
                    }
                    return firstResult;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<ChannelListResult>bindViewOrFragmentLifecycle(mView, fragment))
                .subscribe(new Observer<ChannelListResult>() {
                    @Override
                    public void onNext(ChannelListResult channelListResult) {
                        if (mView != null) {
                            mView.handleChannelListByCode(channelListResult);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.handleChannelListByCode(new ChannelListResult());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 请求样式卡片列表
     */
    private Observable<NewsContentResult> getStyleCardRequestObservable() {
        // Channels whose source type is other get no style cards.
        if (TextUtils.equals(channelData.getSourceType(), "other")) {
            return Observable.just(new NewsContentResult());
        }
        NewsStyleCardParams params = new NewsStyleCardParams();
        params.setStyleCardJsonPath(channelData.getStyleCardJsonPath());
        params.setChannelId(channelData.getId());
        // The style-card version decides, with a 300000 ms age limit, whether the cache is still
        // current; a version of 0 always reloads.
        params.setVersion(newsVersionData.getStyleCardVersion());
        return Observable.just(params)
                .flatMap(p -> {
                    NewsContentResult timestampResult = localDataManager.getStyleCards(p);
                    if (timestampResult == null
                            || System.currentTimeMillis() - timestampResult.getSaveTime() > 300000L
                            || p.getVersion() != timestampResult.getVersion()
                            || p.getVersion() == 0L) {
                        String styleCardJSonPath = p.getStyleCardJsonPath();
                        // With no JSON path the style cards come from the channel API when the
                        // params have no site code and from the share list otherwise; with a JSON
                        // path the file is fetched directly. Every successful result is saved with
                        // its save time and, when missing, the requested version.
                        if (TextUtils.isEmpty(styleCardJSonPath)) {
                            if (TextUtils.isEmpty(p.getSiteCode())) {
                                return RetrofitManager.getInstance().create(NewsApiService.class).getStyleCardListByChannelV2(p.getMap())
                                        .map(new Function<ResponseBody, NewsContentResult>() {
                                            @Override
                                            public NewsContentResult apply(ResponseBody body) throws Exception {
                                                NewsContentResult result = NewsResponseParser.parseNewsContent(body);
                                                if (result.isSuccess()) {
                                                    // 缓存网络数据
                                                    result.setSaveTime(System.currentTimeMillis());
                                                    if (result.getVersion() == 0L) {
                                                        result.setVersion(params.getVersion());
                                                    }
                                                    localDataManager.saveStyleCards(params, result);
                                                }
                                                return result;
                                            }
                                        });
                            }
                            return RetrofitManager.getInstance().create(NewsApiService.class).getShareStyleCardList(p.getMap())
                                    .map(new Function<ResponseBody, NewsContentResult>() {
                                        @Override
                                        public NewsContentResult apply(ResponseBody body) throws Exception {
                                            NewsContentResult result = NewsResponseParser.parseNewsContent(body);
                                            if (result.isSuccess()) {
                                                // 缓存网络数据
                                                result.setSaveTime(System.currentTimeMillis());
                                                if (result.getVersion() == 0L) {
                                                    result.setVersion(params.getVersion());
                                                }
                                                localDataManager.saveStyleCards(params, result);
                                            }
                                            return result;
                                        }
                                    });
                        }
                        return RetrofitManager.getInstance().create(NewsApiService.class)
                                .getDynamicPageObservable(styleCardJSonPath)
                                .map(new Function<ResponseBody, NewsContentResult>() {
                                    @Override
                                    public NewsContentResult apply(ResponseBody body) throws Exception {
                                        NewsContentResult result = NewsResponseParser.parseNewsContent(body);
                                        if (result.isSuccess()) {
                                            // 缓存网络数据
                                            result.setSaveTime(System.currentTimeMillis());
                                            if (result.getVersion() == 0L) {
                                                result.setVersion(params.getVersion());
                                            }
                                            localDataManager.saveStyleCards(params, result);
                                        }
                                        return result;
                                    }
                                });
                    }
                    return Observable.just(timestampResult);
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends NewsContentResult>>() {
                    @Override
                    public ObservableSource<? extends NewsContentResult> apply(Throwable throwable) throws Exception {
                        // On error the stored style cards are returned whatever their age, or an
                        // empty result.
                        NewsContentResult timestampResult = localDataManager.getStyleCards(params);
                        if (timestampResult == null) {
                            timestampResult = new NewsContentResult();
                        }
                        return Observable.just(timestampResult);
                    }
                });
    }

    /**
     * Returns true for a null or empty list and for any page after the first. Otherwise it is
     * false only for the channel at index 0, or for any channel when SiteConfig pins for all
     * channels, with a non-zero top style and count and a theme without its own top news. The &&
     * binds before ||, so a null channelData can still reach the config check.
     */
    public boolean isNoStickyNews(NewsContentResult newsListResult) {
        boolean isNoStickyNews = true;
        if (newsListResult == null || newsListResult.getList() == null || newsListResult.getList().isEmpty()
                || pageNum != 1) {
            isNoStickyNews = true;
        } else if (channelData != null && channelData.getIndex() == 0 || SiteConfig.isStickyNewsForAllChannels()) {
            if (AppFeatureConfig.getTopNewsStyle() != 0 &&
                    AppFeatureConfig.getTopNewsNum() != 0 &&
                    !AppThemeInstance.getInstance().hasTopNews()) {
                isNoStickyNews = false;
            }
        }
        return isNoStickyNews;
    }

    private void handleStickyNews(NewsContentResult newsListResult) {
        if (isNoStickyNews(newsListResult)) {
            return;
        }
        // At most topNum items with isTop of at least 1 are moved; further top items stay where
        // they are.
        final int topNum = AppFeatureConfig.getTopNewsNum();

        List<NewsItemBean> items = newsListResult.getList();
        List<NewsItemBean> topItems = new ArrayList<>();
        List<NewsItemBean> secretaryItems = new ArrayList<>();
        List<NewsItemBean> mayorItems = new ArrayList<>();
        Iterator<NewsItemBean> iterator = items.iterator();
        while (iterator.hasNext()) {
            NewsItemBean next = iterator.next();
            if (next.getIsTop() >= 1 && topItems.size() < topNum) {
                topItems.add(next);
                iterator.remove();
            } else if (!next.isRecommend() && !TextUtils.isEmpty(next.getTally())) {
                if (next.getTally().contains("书记稿")) {
                    secretaryItems.add(next);
                    iterator.remove();
                } else if (next.getTally().contains("市长稿")) {
                    mayorItems.add(next);
                    iterator.remove();
                }
            }
        }

        // Each addAll(0, …) goes in front of the previous one, so inserting in reverse order
        // leaves topItems first, secretaryItems second and mayorItems third.
        items.addAll(0, mayorItems);
        items.addAll(0, secretaryItems);
        items.addAll(0, topItems);

        // The count includes every moved item, and insertAdvertNews shifts ad positions by it.
        stickyNewsSize = topItems.size() + mayorItems.size() + secretaryItems.size();
    }

    private void insertAdvertNews(NewsContentResult newsListResult) {
        // Ad positions count from the start of the whole feed. needInsertIndex is the first
        // position after this page, so ads that fall inside or right after the page are placed.
        List<NewsItemBean> advertItems = AdStatsManager.getInstance().getAdvertNews(channelData.getId());
        if (advertItems != null && !advertItems.isEmpty()) {
            List<NewsItemBean> results = newsListResult.getList();
            int currentNewsResultSize = 0;
            if (results == null) {
                results = new ArrayList<>();
            } else {
                currentNewsResultSize = results.size();
            }
            int needInsertIndex = currentNewsResultSize + newsListSize;
            for (NewsItemBean advertItem : advertItems) {
                final int addWithStickySize = advertItem.getPosition() + stickyNewsSize;
                // Example: 20 items delivered before, 20 on this page, 2 sticky items. An ad at
                // position 25 becomes 27, inside 20 to 39, and goes to index 7; an ad at 38
                // becomes 40, equal to the end, so it is appended and the end becomes 41.
                if (addWithStickySize == needInsertIndex) {
                    results.add(advertItem);
                    needInsertIndex ++;
                    AdStatsManager.getInstance().recordExposure(advertItem.getAdvertBean());
                } else if (addWithStickySize >= newsListSize && addWithStickySize < needInsertIndex) {
                    results.add(addWithStickySize - newsListSize, advertItem);
                    // Each insertion moves the end by one, so later ads are measured against the
                    // list with earlier ads included.
                    needInsertIndex ++;
                    AdStatsManager.getInstance().recordExposure(advertItem.getAdvertBean());
                }
            }
        }
    }

    // 样式卡片与新闻列表合并，并补充各类型卡片的数据
    private void insertStyleCardNews(NewsContentResult styleCardResult, NewsContentResult newsListResult, HashSet<NewsItemBean> isFilterSet) {
        if (styleCardResult != null) {
            List<NewsItemBean> styleCards = styleCardResult.getList();
            if (styleCards != null) {
                // Cards are keyed by id so list entries of type 20 can be matched with their full
                // data.
                styleCardMap.clear();
                for (NewsItemBean styleCard : styleCards) {
                    styleCardMap.put(styleCard.getId(), styleCard);
                }
            }
        }
        List<NewsItemBean> items = newsListResult.getList();
        if (items != null && !items.isEmpty()) {
            if (AppFeatureConfig.isSimpleMode(context)) {
                // 过滤样式卡片和没有链接的新闻
                Iterator<NewsItemBean> iterator = items.iterator();
                while (iterator.hasNext()) {
                    NewsItemBean next = iterator.next();
                    // Simple mode drops every style card and every item without a URL.
                    if (next.getContentType() == 20 || TextUtils.isEmpty(next.getUrl())) {
                        iterator.remove();
                    }
                }
            }
            List<NewsItemBean> resultList = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                NewsItemBean itemBean = items.get(i);
                if (itemBean.getContentType() == 20) {
                    StyleCardBean styleCardBean = itemBean.getStyleCardBean();
                    NewsItemBean styleCardItem = styleCardMap.get(itemBean.getId());
                    int cardType = styleCardBean.getCardType();
                    // A matched card gets its content by type: types 1 to 3 copy the list or, for
                    // substations, load channels; 7 and 8 load extra lists; 12, 13 and 30 load
                    // their data. The loads finish later and update the view by item id.
                    if (styleCardItem != null) {
                        if (cardType >= 1 && cardType <= 3) {
                            if (styleCardBean.isSubstation()) {
                                requestSubstationChannelList(styleCardBean.getChannelCode(), itemBean);
                            } else {
                                styleCardBean.setContentList(styleCardItem.getStyleCardBean().getContentList());
                            }
                        } else if (cardType == 7 || cardType == 8) {
                            requestStyleCardContentList(cardType, styleCardItem.getStyleCardBean().getJsonPath(), itemBean);
                        } else if (cardType == 12) {
                            requestStyleCardType12List(itemBean, styleCardItem.getStyleCardBean());
                        } else if (cardType == 13) {
                            requestStyleCardType13List(itemBean);
                        } else if (cardType == 30) {
                            requestStyleCardType30List(itemBean);
                        }
                        // A matched card is kept unless it is a closed weather card, and only if
                        // it has content, is one of the special types, is type 9 with city info or
                        // is a substation card.
                        if ((cardType != 22 || !isCloseWeatherStyleCard.contains(styleCardBean.getId()))
                                && (isValidContentList(styleCardBean) || isSpecialCardType(cardType)
                                || isCardType9WithCityInfo(styleCardBean, cardType) || styleCardBean.isSubstation())) {
                            resultList.add(itemBean);
                            isFilterSet.add(itemBean);
                        }
                    } else if (cardType != 22 || !isCloseWeatherStyleCard.contains(styleCardBean.getId())) {
                        resultList.add(itemBean);
                        isFilterSet.add(itemBean);
                    }
                } else {
                    resultList.add(itemBean);
                    // Every kept item goes into isFilterSet, so insertStickyNews can find pinned
                    // items already in the list.
                    isFilterSet.add(itemBean);
                }
            }
            newsListResult.setList(resultList);
        }
    }

    private void insertStickyNews(NewsContentResult stickyListResult, NewsContentResult newsListResult, HashSet<NewsItemBean> isFilterSet) {
        // Only a successful pinned result with items changes the list.
        if (stickyListResult._success && stickyListResult.getList() != null && !stickyListResult.getList().isEmpty()) {
            List<NewsItemBean> items = newsListResult.getList();
            if (items == null) {
                items = new ArrayList<>();
                newsListResult.setList(items);
            }
            // Reversing before inserting each at index 0 keeps the original order: a, b, c
            // reversed is c, b, a, and inserting c, then b, then a at the front gives a, b, c.
            Collections.reverse(stickyListResult.getList());
            for (NewsItemBean stickyItem : stickyListResult.getList()) {
                // 已在列表中的置顶新闻先移除，再插入到顶部
                if (isFilterSet.contains(stickyItem)) {
                    items.remove(stickyItem);
                }
                items.add(0, stickyItem);
            }
            // Total is set to the list size after merging.
            newsListResult.setTotal(items.size());
        }
    }

    // 将组合样式卡片展开为其中的新闻
    private void insertCombinationStyleCardNewsList(NewsContentResult newsListResult) {
        // Keys are list positions of combination cards (card type 20) and values the non-card
        // items inside them, which replace the card.
        Map<Integer, List<NewsItemBean>> combinationMap = new HashMap<>();
        List<NewsItemBean> items = newsListResult.getList();
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                NewsItemBean itemBean = items.get(i);
                if (itemBean.getContentType() == 20) {
                    StyleCardBean styleCardBean = itemBean.getStyleCardBean();
                    if (styleCardBean != null && styleCardBean.getCardType() == 20) {
                        List<NewsItemBean> contentList = styleCardBean.getContentList();
                        if (contentList != null && !contentList.isEmpty()) {
                            List<NewsItemBean> combinationList = new ArrayList<>();
                            for (NewsItemBean content : contentList) {
                                if (content.getContentType() != 20) {
                                    // Each expanded item uses its carousel image as cover, is
                                    // marked as combination news and loses any top flag.
                                    content.setMCoverImg_s(content.getCarouselImgUrl());
                                    content.setCombinationNews(true);
                                    content.setIsTop(0);
                                    combinationList.add(content);
                                }
                            }
                            if (!combinationList.isEmpty()) {
                                combinationMap.put(i, combinationList);
                            }
                        }
                    }
                }
            }
            List<Integer> positions = new ArrayList<>(combinationMap.keySet());
            // Positions are handled from the highest down, so replacing one card does not move the
            // positions of cards before it: cards at 2 and 5 are replaced at 5 first, then at 2.
            Collections.sort(positions, Collections.reverseOrder());
            for (Integer position : positions) {
                List<NewsItemBean> combinationList = combinationMap.get(position);
                items.remove(position.intValue());
                items.addAll(position.intValue(), combinationList);
            }
        }
    }

    private boolean isCardType9WithCityInfo(StyleCardBean styleCardBean, int cardType) {
        // A type 9 card counts as having content only when it carries city info entries.
        return cardType == 9 && styleCardBean.getCityInfoPortBeans() != null && !styleCardBean.getCityInfoPortBeans().isEmpty();
    }

    private boolean isSpecialCardType(int cardType) {
        // These card types are kept even without a content list, since their data is loaded
        // separately or needs no list.
        return Arrays.asList(7, 8, 10, 11, 12, 13, 17, 18, 19, 22, 30).contains(cardType);
    }

    private boolean isValidContentList(StyleCardBean styleCardBean) {
        // True only for a non-null, non-empty content list.
        return styleCardBean.getContentList() != null && !styleCardBean.getContentList().isEmpty();
    }

    public void requestSubstationListByChannel(String channelCode, final NewsItemBean newsItemBean) {
        // Loads the child channels of one channel code and attaches them to the first channel in
        // the card whose alias equals that code, then redraws the item and stops; this request is
        // bound to the view lifecycle only.
        RetrofitManager.getInstance().create(ChannelApi.class).getChannelJson(String.format("https://www.news-site.example/json/channel/%s.channeljson", channelCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<ChannelListResult>bindViewLifecycle(mView))
                .subscribe(new Observer<ChannelListResult>() {
                    @Override
                    public void onNext(ChannelListResult channelListResult) {
                        if (channelListResult != null) {
                            if (newsItemBean != null) {
                                StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
                                if (styleCardBean != null) {
                                    List<ChannelBean> channelBeans = styleCardBean.getChannelBeans();
                                    if (channelBeans != null) {
                                        for (ChannelBean channelBean : channelBeans) {
                                            if (!TextUtils.equals(channelBean.getAlias(), channelCode)) {
                                                continue;
                                            }
                                            channelBean.setSubChannelList(channelListResult.getList());
                                            mView.updateStyleCardData(newsItemBean.getId());
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    public void requestSubstationChannelList(String channelCode, final NewsItemBean newsItemBean) {
        // Loads a substation's channels, stores the head image and channel list on the card, then
        // requests each child's own channel list by alias.
        RetrofitManager.getInstance().create(ChannelApi.class).getChannelJson(String.format("https://www.news-site.example/json/channel/%s.channeljson", channelCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<ChannelListResult>bindViewLifecycle(mView))
                .subscribe(new Observer<ChannelListResult>() {
                    @Override
                    public void onNext(ChannelListResult channelListResult) {
                        if (channelListResult != null) {
                            List<ChannelBean> list = channelListResult.getList();
                            if (list != null) {
                                StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
                                if (styleCardBean != null) {
                                    styleCardBean.setHeadImg(channelListResult.getThumb());
                                    styleCardBean.setChannelBeans(list);
                                }
                                for (ChannelBean childChannel : list) {
                                    requestSubstationListByChannel(childChannel.getAlias(), newsItemBean);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * For a type 30 card, loads the news list of each broadcast channel; each response fills its
     * own broadcast bean and redraws the item, so the view may update once per channel.
     */
    public void requestStyleCardType30List(NewsItemBean newsItemBean) {
        if (newsItemBean == null) {
            return;
        }
        StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
        if (styleCardBean == null) {
            return;
        }

        // Entries that are null or have no channel info are skipped.
        List<MultiTvChannelBean> broatcastBeans = styleCardBean.getBroatcastBeanList();
        for (final MultiTvChannelBean broatcastBean : broatcastBeans) {
            if (broatcastBean == null || broatcastBean.getChannelInfo() == null) {
                continue;
            }
            String code = broatcastBean.getChannelInfo().getChannelCode();
            NewsFetcher.loadChannelList(code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.<NewsContentResult>bindViewOrFragmentLifecycle(mView, fragment))
                    .subscribe(new Observer<NewsContentResult>() {
                        @Override
                        public void onNext(NewsContentResult newsContentResult) {
                            if (newsContentResult != null) {
                                broatcastBean.setNewsItemBeanList(newsContentResult.getList());
                                mView.updateStyleCardData(newsItemBean.getId());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        }
    }

    public void requestStyleCardType13List(NewsItemBean newsItemBean) {
        if (newsItemBean == null) {
            return;
        }

        StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
        if (styleCardBean == null) {
            return;
        }
        // Attaches a new data bean with an empty topic list to the card before any request, so the
        // card has an object that later results fill in place.
        List<LifeCircleTopicBean> topicBeans = styleCardBean.getLifeCircleTopicBeanList();
        LifeCircleDataBean lifeCircleDataBean = new LifeCircleDataBean();
        styleCardBean.setLifeCircleDataBean(lifeCircleDataBean);
        final ArrayList<CityTopicDetailResponse> topicDetailBeans = new ArrayList<>();
        lifeCircleDataBean.setTopicDetailBeanList(topicDetailBeans);

        ArrayList<Observable<CityTopicDetailResponse>> requestList = new ArrayList<>();
        for (LifeCircleTopicBean topicBean : topicBeans) {
            if (topicBean != null) {
                Observable<CityTopicDetailResponse> topicDetailRequest = getLifeCircleDetail(topicBean.getTopicId());
                requestList.add(topicDetailRequest);
            }
        }

        // Topic details load through zip while the user ranking loads in parallel; each updates
        // the view when it succeeds.
        bindCardType13LifeCircleList(newsItemBean, requestList, topicDetailBeans, topicBeans);

        RetrofitManager.getInstance().create(ChannelApi.class).getLifeCircleUserRank("https://www.news-site.example/json/city/userRank.json")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<LifeCircleUserResponse>bindViewOrFragmentLifecycle(mView, fragment))
                .subscribe(new Observer<LifeCircleUserResponse>() {
                    @Override
                    public void onNext(LifeCircleUserResponse lifeCircleUserResponse) {
                        if (lifeCircleUserResponse != null) {
                            List<LifeCircleUserBean> userBeans = lifeCircleUserResponse.getList();
                            if (userBeans != null && !userBeans.isEmpty()) {
                                // 过滤空数据用户头像和名字都为空的数据
                                Iterator<LifeCircleUserBean> iterator = userBeans.iterator();
                                // Users with both an empty name and an empty head image are
                                // removed; null entries stay.
                                while (iterator.hasNext()) {
                                    LifeCircleUserBean next = iterator.next();
                                    if (next != null) {
                                        if (TextUtils.isEmpty(next.getUsername()) && TextUtils.isEmpty(next.getHeadimg())) {
                                            iterator.remove();
                                        }
                                    }
                                }
                                lifeCircleDataBean.setUserBeanList(lifeCircleUserResponse.getList());
                                mView.updateStyleCardData(newsItemBean.getId());
                            }
                        }
                    }

                    // Errors are ignored, so the card keeps an empty user list.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Loads every topic detail; the zip emits only when all succeed, and a failure is ignored so
     * the topic list stays empty.
     */
    public void bindCardType13LifeCircleList(
            final NewsItemBean newsItemBean,
            final ArrayList<Observable<CityTopicDetailResponse>> requestList,
            final List<CityTopicDetailResponse> cloudRctmentBeans,
            List<LifeCircleTopicBean> topicBeans) {
        if (requestList.isEmpty()) {
            return;
        }
        final List<LifeCircleTopicBean> finalTopicBeans = topicBeans;
        Observable.zip(requestList, (objects) -> {
            List<CityTopicDetailResponse> finalTopicDetailList = new ArrayList<>();
            ArrayList<CityTopicDetailResponse> topicDetailResponseList = new ArrayList<>();
            for (Object object : objects) {
                if (object instanceof CityTopicDetailResponse) {
                    topicDetailResponseList.add((CityTopicDetailResponse) object);
                }
            }
            // Details are reordered to match the card's topic order and take the topic name from
            // the card; a topic without a response is left out.
            for (LifeCircleTopicBean topicBean : finalTopicBeans) {
                if (topicBean != null) {
                    for (CityTopicDetailResponse topicDetailResponse : topicDetailResponseList) {
                        if (topicDetailResponse != null && topicBean.getTopicId().equals(topicDetailResponse.getTopicId())) {
                            topicDetailResponse.setTopicName(topicBean.getTopicName());
                            topicDetailResponse.setTopicId(topicBean.getTopicId());
                            finalTopicDetailList.add(topicDetailResponse);
                            break;
                        }
                    }
                }
            }
            return finalTopicDetailList;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<List<CityTopicDetailResponse>>bindViewOrFragmentLifecycle(mView, fragment))
                .subscribe(new Observer<List<CityTopicDetailResponse>>() {
                    @Override
                    public void onNext(List<CityTopicDetailResponse> topicDetailList) {
                        // The results are added to the list held by the card's data bean, then the
                        // item is redrawn.
                        if (!topicDetailList.isEmpty()) {
                            cloudRctmentBeans.addAll(topicDetailList);
                            mView.updateStyleCardData(newsItemBean.getId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    /**
     * Tags each response with the requested topicId so bindCardType13LifeCircleList can match it
     * to its topic.
     */
    private Observable<CityTopicDetailResponse> getLifeCircleDetail(final String topicId) {
        Map<String, String> map = new BaseParam().getMap();
        map.put("topicId", topicId);
        return RetrofitManager.getInstance().create(ChannelApi.class).getTopicDetail(map).map(cloudRctListResponse -> {
            cloudRctListResponse.setTopicId(topicId);
            return cloudRctListResponse;
        });
    }

    /**
     * Replaces the item's card with the freshly loaded one, then loads the city plates of each
     * carousel entry with resource type 2.
     */
    public void requestStyleCardType12List(NewsItemBean newsItemBean, StyleCardBean newStyleCardBean) {
        newsItemBean.setStyleCardBean(newStyleCardBean);
        List<PhotoCarouselCardBean> carouselCardBeanList = newStyleCardBean.getPhotoCarouselCardBeans();
        if (carouselCardBeanList == null) {
            return;
        }

        for (PhotoCarouselCardBean photoCarouselCardBean : carouselCardBeanList) {
            if (photoCarouselCardBean == null) {
                continue;
            }
            if (photoCarouselCardBean.getResourceType() != 2) {
                continue;
            }

            NewsMultiChannelCityPlateListBean multiChannelCityPlateListBean = photoCarouselCardBean.getCityPlateList();
            if (multiChannelCityPlateListBean == null)
                continue;
            List<NewsMultiChannelCityPlateBean> topicBeans = multiChannelCityPlateListBean.getList();
            final ArrayList<CityPlateBean> cityPlateBeans = new ArrayList<>();
            // The entry gets an empty plate list now, which bindCardType12LifeCircleList fills
            // when the requests finish.
            multiChannelCityPlateListBean.setCityPlateBeanList(cityPlateBeans);

            ArrayList<Observable<CityPlateDetailResponse>> requestList = new ArrayList<>();
            // 做映射写入 topicId
            HashMap<String, Integer> topicIndexs = new HashMap<>();
            int index = 0;
            if (topicBeans != null && !topicBeans.isEmpty()) {
                for (NewsMultiChannelCityPlateBean topicBean : topicBeans) {
                    if (topicBean == null) {
                        continue;
                    }
                    String topicId = topicBean.getId();
                    // Each topic id is mapped to its request order so results can be put back in
                    // that order; a duplicate id keeps the later index.
                    topicIndexs.put(topicId, index++);
                    Observable<CityPlateDetailResponse> topicDetailRequest = requestLifeCircleList(topicId);
                    requestList.add(topicDetailRequest);
                }
            }
            bindCardType12LifeCircleList(newsItemBean, requestList, cityPlateBeans, topicIndexs);
        }
    }

    /**
     * Collects all plate details, orders them by the index recorded for their id and adds them to
     * the entry's list, then redraws the item.
     */
    public void bindCardType12LifeCircleList(
            final NewsItemBean newsItemBean,
            final ArrayList<Observable<CityPlateDetailResponse>> requestList,
            final List<CityPlateBean> cloudRctmentBeans,
            HashMap<String, Integer> topicIndexs) {
        if (requestList.isEmpty()) {
            return;
        }
        Observable.zip(requestList, (objects) -> {
            TreeMap<Integer, CityPlateBean> treeMap = new TreeMap<>();
            List<CityPlateBean> finalTopicDetailList = new ArrayList<>();
            for (Object object : objects) {
                if (object instanceof CityPlateDetailResponse) {
                    CityPlateDetailResponse response = (CityPlateDetailResponse) object;
                    CityPlateBean obj = response.getObj();
                    if (obj == null)
                        continue;
                    // A response whose id is not in the index map is dropped.
                    Integer topicIndex = topicIndexs.get(obj.getId());
                    if (topicIndex != null && topicIndex >= 0)
                        treeMap.put(topicIndex, obj);
                }
            }
            final int resultSize = requestList.size();
            // Reading indexes from 0 upward restores request order: responses with indexes 1 and 0
            // come out as 0 then 1.
            for (int i = 0; i < resultSize; i++) {
                CityPlateBean bean = treeMap.get(i);
                if (bean != null) {
                    finalTopicDetailList.add(bean);
                }
            }
            return finalTopicDetailList;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<List<CityPlateBean>>bindViewOrFragmentLifecycle(mView, fragment))
                .subscribe(new Observer<List<CityPlateBean>>() {
                    @Override
                    public void onNext(List<CityPlateBean> topicDetailList) {
                        if (!topicDetailList.isEmpty()) {
                            cloudRctmentBeans.addAll(topicDetailList);
                            mView.updateStyleCardData(newsItemBean.getId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void getSignInActivity(int typeB, String customBizId, String signInCode) {
        // Loads the sign-in rule and passes typeB back with the response so the view knows which
        // entry asked.
        SignInActivityHelper.loadSignInRule(
                context,
                customBizId, signInCode,
                (response, ruleBean) -> mView.handleSignInActivity(typeB, response, ruleBean));
    }

    @Override
    public void requestAlreadyPraise(AlreadyPraiseVideoListParams params) {
        // Goes through the base logic; the reply reaches handleNewsListResult.
        request(params, RequestPraiseVideoListResultLogic.class);
    }

    private Observable<NewsContentResult> getShareChannelBannerRequestObservable(CarouseListParams p) {
        // Chooses the share-channel banner request from the channel description, like the
        // other-site list request.
        String description = channelData.getDescription();

        String host = "";

        try {
            JSONObject obj = new JSONObject(description);
            String siteId = obj.optString("siteId", "");
            String apiSign = obj.optString("apiSign", "");
            host = obj.optString("host", "");
            boolean other = obj.optBoolean("other");
            // When the other flag is true the request goes to the description's host, or the
            // default base, with a slash added if missing, plus the share carousel path.
            if (other) {
                p.setSiteId(siteId);
                p.setApiSign(apiSign);
                String url = "https://www.news-site.example/";
                if (!TextUtils.isEmpty(host)) {
                    if (!host.endsWith("/")) {
                        host += "/";
                    }
                    url = host;
                }
                url += "contentapi/api/sharechannel/getShareCarouselList";
                return RetrofitManager.getInstance().create(NewsApiService.class)
                        .fetchUrlWithParams(url, p.getMap()).map(new Function<ResponseBody, NewsContentResult>() {
                            @Override
                            public NewsContentResult apply(ResponseBody body) throws Exception {
                                return NewsResponseParser.parseNewsContent(body);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitManager.getInstance().create(NewsApiService.class)
                .getShareCarouselList(p.getMap())
                .map(new Function<ResponseBody, NewsContentResult>() {
                    @Override
                    public NewsContentResult apply(ResponseBody body) throws Exception {
                        return NewsResponseParser.parseNewsContent(body);
                    }
                });
    }
}
