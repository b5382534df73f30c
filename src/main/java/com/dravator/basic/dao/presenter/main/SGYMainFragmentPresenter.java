/*
 * Loads the data for a main screen in two ways: requestNewsAndChannelData fires seven independent
 * requests, and requestSGYHomeData zips five sources into one HomeResult. Every pipeline
 * subscribes on the io scheduler, observes on the Android main thread and is composed with
 * RxLifecycleUtils.bindViewLifecycle(mView). Each of the seven separate requests reports to its
 * own view handler, and a failure reaches that handler as null. siteCode is fixed at construction
 * and shared by the news-list requests. A first-open flag in SpCache decides whether the
 * frequent-service slot deletes the user's stored services before fetching them or only fetches
 * them.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.jx.JXSiteRetrofitManager;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.news.GetNewsBySiteCodeParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.main.SixShuangResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.ServiceBeanResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.AppIdUtils;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.main.SGYMainFragmentWrapper;

import app.state.UserManager;

import java.util.HashMap;

import okhttp3.ResponseBody;

import app.network.ChannelApi;
import app.network.NewsApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;
import io.reactivex.functions.Function5;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class SGYMainFragmentPresenter extends BasePresenter<SGYMainFragmentWrapper.View> implements SGYMainFragmentWrapper.Presenter {

    /**
     * Host-style site code sent as the siteCode parameter of the other-site news requests. It is
     * set once in the constructor and never changes.
     */
    private final String siteCode;

    public SGYMainFragmentPresenter(Context context, SGYMainFragmentWrapper.View view) {
        super(context, view);
        // The first host is used only when the server is the release server and the build is not a
        // test build. A release server with a test build gets the second host, and so does a
        // non-release server.
        siteCode = SiteConfig.isReleaseServer() && !SiteConfig.isTestBuild() ? "www.portal-a.example" : "staging.portal-b.example";
    }

    @Override
    public void requestNewsAndChannelData() {
        // The seven calls do not depend on each other and can finish in any order. Each one calls
        // only its own view handler, so the view must not assume one result arrives before
        // another.
        requestSixShuangChannelData();
        request15shqChannelData("sgy_15shq");
        // The observable from getOtherSiteChannelNewsListRequestObservable has no error fallback
        // and no scheduler, so this method supplies both. A network or parse failure reaches
        // handle24HoursNewsRequest as null.
        request24HoursNewsRequest(getOtherSiteChannelNewsListRequestObservable(siteCode, "guiyangjiaxiu24h"));
        requestPoliticalChannelData("rmwzzpd");
        requestWZBKChannelData("wenzhengbaike");
        requestXWMChannelData("sgy_zyfw");
        requestXWMNewsRequest(siteCode, "wenmingguiyang");
    }

    private void request15shqChannelData(String channelCode) {
        // The URL is built by substituting channelCode into a fixed JSON path. Unlike the other
        // channel requests, this endpoint is typed as a single ChannelBean, not a
        // ChannelListResult.
        RetrofitManager.getInstance().createService(ChannelApi.class).getChannelJsonBean(String.format("https://www.portal-c.example/json/channel/%s.channeljson", channelCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<ChannelBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // null tells the view the request failed, so handle15qNewsRequest must
                        // accept null as well as a result.
                        mView.handle15qNewsRequest(null);
                    }

                    @Override
                    public void onNext(ChannelBean channelListResult) {
                        mView.handle15qNewsRequest(channelListResult);
                    }

                    @Override
                    public void onComplete() {
                    }

                    // The Disposable is not kept, so the presenter cannot cancel this request
                    // itself. Its end depends only on completion, error or the composed lifecycle
                    // transformer.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    private void request24HoursNewsRequest(Observable<NewsContentResult> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.handle24HoursNewsRequest(null);
                    }

                    @Override
                    public void onNext(NewsContentResult newsContentResult) {
                        mView.handle24HoursNewsRequest(newsContentResult);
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
     * Uses the same query as getOtherSiteChannelNewsListRequestObservable (page 1, size 10,
     * sortType "2") but calls getSiteChannelListByCode1 instead of getSiteChannelList.
     */
    private void requestXWMNewsRequest(String siteCode, String channelCode) {
        GetNewsBySiteCodeParams params = new GetNewsBySiteCodeParams();
        params.setSiteCode(siteCode);
        params.setChannelCode(channelCode);
        params.setPageNum(1);
        params.setPageSize(10);
        final HashMap<String, String> map = params.getMap();
        map.put("sortType", "2");
        RetrofitManager.getInstance().createService(NewsApiService.class)
                .getSiteChannelListByCode1(map)
                .map(new Function<ResponseBody, NewsContentResult>() {
                    @Override
                    public NewsContentResult apply(ResponseBody responseBody) throws Exception {
                        // This map sits upstream of observeOn, so the body is parsed before
                        // results move to the main thread. An exception from the parser becomes
                        // onError, which reports null.
                        return NewsResponseParser.parse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.handleXWMNewsRequest(null);
                    }

                    @Override
                    public void onNext(NewsContentResult newsContentResult) {
                        mView.handleXWMNewsRequest(newsContentResult);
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
     * Same pattern as request15shqChannelData, but typed as ChannelListResult through
     * getChannelJson. The result goes to handlePoliticalRequest, or null on failure.
     */
    private void requestPoliticalChannelData(String channelCode) {
        RetrofitManager.getInstance().createService(ChannelApi.class).getChannelJson(String.format("https://www.portal-c.example/json/channel/%s.channeljson", channelCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<ChannelListResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.handlePoliticalRequest(null);
                    }

                    @Override
                    public void onNext(ChannelListResult channelListResult) {
                        mView.handlePoliticalRequest(channelListResult);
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
     * Identical pipeline to requestPoliticalChannelData. Only the channel code and the receiving
     * view handler (handleWZBKRequest) differ.
     */
    private void requestWZBKChannelData(String channelCode) {
        RetrofitManager.getInstance().createService(ChannelApi.class).getChannelJson(String.format("https://www.portal-c.example/json/channel/%s.channeljson", channelCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<ChannelListResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.handleWZBKRequest(null);
                    }

                    @Override
                    public void onNext(ChannelListResult channelListResult) {
                        mView.handleWZBKRequest(channelListResult);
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
     * Identical pipeline again, with the result or null delivered to handleXWMRequest.
     */
    private void requestXWMChannelData(String channelCode) {
        RetrofitManager.getInstance().createService(ChannelApi.class).getChannelJson(String.format("https://www.portal-c.example/json/channel/%s.channeljson", channelCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<ChannelListResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.handleXWMRequest(null);
                    }

                    @Override
                    public void onNext(ChannelListResult channelListResult) {
                        mView.handleXWMRequest(channelListResult);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }


    private void requestSixShuangChannelData() {
        // Sends only the common parameters produced by a fresh BaseParam, with no channel or site
        // code.
        RetrofitManager.getInstance().createService(ChannelApi.class).getSixShuangList(new BaseParam().getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<SixShuangResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.handleSixShuangRequest(null);
                    }

                    @Override
                    public void onNext(SixShuangResult sixShuangResult) {
                        mView.handleSixShuangRequest(sixShuangResult);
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
    public void handleError(boolean isHidden, String method, int err, String message) {

    }

    //合并请求首页轮播图、栏目、常用服务、热榜及第二组轮播图
    @Override
    public void requestSGYHomeData(String bannerCode, String recommendSiteCode, String serviceCode, String secondBannerCode) {
        // getBannerRequestObservable turns any failure into an empty NewsContentResult. This
        // banner slot and the second banner slot therefore never fail the zip below.
        Observable<NewsContentResult> bannerRequestObservable = getBannerRequestObservable(bannerCode);
        // Inside the open market, the channel and service slots are replaced by Observable.just
        // with empty results. Those two slots then make no network call but still emit one value,
        // so the zip can still produce a HomeResult.
        boolean outsideOpenMarket = !AppThemeInstance.getInstance().isInOpenMarket(context);
        ChannelListParams channelParams = new ChannelListParams();
        channelParams.setCode(serviceCode);
        Observable<ChannelListResult> channelObservable = outsideOpenMarket ? ChannelUtil.loadChannelListSource(context, channelParams) : Observable.just(new ChannelListResult());
        // The first-open flag defaults to true when absent. On the first call it is true, so
        // delUserFrequentService runs, which writes false. On later calls only
        // getJXXWUserFrequentService runs. Either branch resumes errors into a result, so the
        // service slot never fails the zip.
        Observable<ServiceBeanResult> serviceObservable = outsideOpenMarket ? (SpCache.getBooleanWithDefault(context, "JXXW_FIRST_OPEN_APP", true) ? delUserFrequentService() : getJXXWUserFrequentService()) : Observable.just(new ServiceBeanResult());
        // This observable has no error fallback. A failed or unparseable recommended list fails
        // the whole zip and sends the view an empty HomeResult.
        Observable<NewsContentResult> requestRecommendNewsRequestObservable = getOtherSiteChannelNewsListRequestObservable(siteCode, "guiyangjiaxiurebang");
        Observable<NewsContentResult> secondBannerObservable = getBannerRequestObservable(secondBannerCode);

        // zip pairs the first item from each of the five sources into one HomeResult. Any source
        // error goes to onError. If a source completes without emitting, zip completes without
        // calling onNext, and handleHomeResult is not called.
        Observable.zip(bannerRequestObservable, channelObservable, serviceObservable, requestRecommendNewsRequestObservable, secondBannerObservable, new Function5<NewsContentResult, ChannelListResult, ServiceBeanResult, NewsContentResult, NewsContentResult, HomeResult>() {
            @Override
            public HomeResult apply(NewsContentResult newsContentResult, ChannelListResult channelListResult, ServiceBeanResult serviceBeanResult, NewsContentResult recommendNews, NewsContentResult secondBanner) {
                HomeResult homeResult = new HomeResult();
                homeResult.setBanner(newsContentResult);
                homeResult.setChannelList(channelListResult);
                homeResult.setService(serviceBeanResult);
                homeResult.setRecommendNews(recommendNews);
                homeResult.setSecondBanner(secondBanner);
                return homeResult;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<HomeResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Unlike the separate requests, a failure here passes a non-null
                        // HomeResult whose five fields are all null, not null itself.
                        mView.handleHomeResult(new HomeResult());
                    }

                    @Override
                    public void onNext(HomeResult homeResult) {
                        mView.handleHomeResult(homeResult);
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
     * 获取最近常用服务
     */
    private Observable<ServiceBeanResult> getJXXWUserFrequentService() {
        // Fetches the recent frequent services for this device, identified by
        // AppIdUtils.getAppId(). It goes through JXSiteRetrofitManager with a fixed base URL
        // passed as the first argument.
        final HashMap<String, String> map = new BaseParam().getMap();
        map.put("deviceId", AppIdUtils.getAppId());
        return JXSiteRetrofitManager.getInstance().createService(NewsApiService.class).getUserFrequentService("https://www.portal-a.example/", map)
                .subscribeOn(Schedulers.io())
                .map(new Function<ServiceBeanResult, ServiceBeanResult>() {
                    @Override
                    public ServiceBeanResult apply(ServiceBeanResult serviceBeanResult) throws Exception {
                        return serviceBeanResult;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Observable<ServiceBeanResult>>() {
                    // Any failure becomes an empty ServiceBeanResult, so callers of this
                    // observable never see an error.
                    @Override
                    public Observable<ServiceBeanResult> apply(Throwable throwable) throws Exception {
                        return Observable.just(new ServiceBeanResult());
                    }
                });
    }

    /**
     * Deletes the stored frequent services and then fetches them. userId is set to the app id only
     * when no user is logged in. Otherwise the map carries just the common parameters.
     */
    private Observable<ServiceBeanResult> delUserFrequentService() {
        final HashMap<String, String> map = new BaseParam().getMap();
        if (!UserManager.getInstance().isLoggedIn()) {
            map.put("userId", AppIdUtils.getAppId());
        }
        // The flag is written when this observable is built, before the delete request runs. A
        // failed delete is therefore not retried on the next home load.
        SpCache.putBoolean2(context, "JXXW_FIRST_OPEN_APP", false);
        return JXSiteRetrofitManager.getInstance().createService(NewsApiService.class).deleteUserFrequentService(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseResponse, Observable<ServiceBeanResult>>() {
                    @Override
                    public Observable<ServiceBeanResult> apply(BaseResponse baseResponse) throws Exception {
                        return getJXXWUserFrequentService();
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Observable<ServiceBeanResult>>() {
                    @Override
                    public Observable<ServiceBeanResult> apply(Throwable throwable) throws Exception {
                        return getJXXWUserFrequentService();
                    }
                });
    }

    /**
     * Builds a first-page, ten-item, sortType "2" query for the given site and channel and parses
     * the raw body with NewsResponseParser. It sets no scheduler and no error fallback, so each
     * caller decides both.
     */
    private Observable<NewsContentResult> getOtherSiteChannelNewsListRequestObservable(String siteCode, String channelCode) {
        GetNewsBySiteCodeParams params = new GetNewsBySiteCodeParams();
        params.setSiteCode(siteCode);
        params.setChannelCode(channelCode);
        params.setPageNum(1);
        params.setPageSize(10);
        HashMap<String, String> map = params.getMap();
        map.put("sortType", "2");
        return RetrofitManager.getInstance().createService(NewsApiService.class).getSiteChannelList(map)
                .map(new Function<ResponseBody, NewsContentResult>() {
                    @Override
                    public NewsContentResult apply(ResponseBody responseBody) throws Exception {
                        return NewsResponseParser.parse(responseBody);
                    }
                });
    }

    private Observable<NewsContentResult> getBannerRequestObservable(String channelId) {
        // Loads the carousel JSON whose path is built from channelId. A request or parse failure
        // is replaced by an empty NewsContentResult, so this observable never errors.
        return RetrofitManager.getInstance().createService(NewsApiService.class).getDynamicUrlAsync(String.format("https://www.portal-c.example/json/carousel/%s.carouseljson", channelId))
                .map(new Function<ResponseBody, NewsContentResult>() {
                    @Override
                    public NewsContentResult apply(ResponseBody responseBody) throws Exception {
                        return NewsResponseParser.parse(responseBody);
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends NewsContentResult>>() {
                    @Override
                    public ObservableSource<? extends NewsContentResult> apply(Throwable throwable) throws Exception {
                        return Observable.just(new NewsContentResult());
                    }
                });
    }


    /**
     * Holds the five zipped home-screen results. The fields are public and also exposed through
     * getters and setters. A HomeResult made with new, as in the error path, has every field null.
     */
    public static class HomeResult {

        public NewsContentResult banner;
        public NewsContentResult secondBanner;
        public ChannelListResult channelList;
        public ServiceBeanResult service;
        public NewsContentResult recommendNews;

        public NewsContentResult getSecondBanner() {
            return secondBanner;
        }

        public void setSecondBanner(NewsContentResult secondBanner) {
            this.secondBanner = secondBanner;
        }

        public ChannelListResult getChannelList() {
            return channelList;
        }

        public ServiceBeanResult getService() {
            return service;
        }

        public void setChannelList(ChannelListResult channelList) {
            this.channelList = channelList;
        }

        public void setService(ServiceBeanResult service) {
            this.service = service;
        }

        public void setRecommendNews(NewsContentResult recommendNews) {
            this.recommendNews = recommendNews;
        }

        public NewsContentResult getRecommendNews() {
            return recommendNews;
        }

        public NewsContentResult getBanner() {
            return banner;
        }

        public void setBanner(NewsContentResult banner) {
            this.banner = banner;
        }

    }
}
