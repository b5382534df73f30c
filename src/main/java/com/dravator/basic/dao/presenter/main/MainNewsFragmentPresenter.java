package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.main.SGYHomeMergeData;
import com.dravator.basic.dao.model.response.news.MiniProgramBeanResult;
import com.dravator.basic.dao.model.params.news.CarouseListParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.ServiceBeanResult;
import com.dravator.basic.dao.utils.AppIdUtils;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.MainNewsFragmentWrapper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.network.ChannelApi;
import app.network.NewsApiService;

/**
 * Loads the channel list of the main news tab. With useCache a cached list (LocalDataManager,
 * keyed by the params) is shown without asking the server; otherwise the list is fetched, put in
 * the order of the cached list when useLocalSort is set (channels the cache does not know come
 * last), cached and shown. A failed fetch goes to the view's handleError. Home tabs with a header
 * (carousels, channel grids, frequent services) also fetch those parts through it.
 */
public class MainNewsFragmentPresenter extends BasePresenter<MainNewsFragmentWrapper.View>
        implements MainNewsFragmentWrapper.Presenter {

    private final LocalDataManager localDataManager;

    public MainNewsFragmentPresenter(Context context, MainNewsFragmentWrapper.View view) {
        super(context, view);
        localDataManager = new LocalDataManager(context);
    }

    @Override
    public void requestChannelResult(final ChannelListParams params) {
        final ChannelListResult cached = localDataManager.getChannelList(params);
        if (params.isUseCache() && cached != null) {
            mView.handleChannelResult(cached);
            return;
        }
        call(MainNewsFragmentPresenter.class.getName(), RetrofitManager.getInstance().create(ChannelApi.class).getChannelListByPid(params.getMapNotNull()),
                result -> {
                    if (params.isUseLocalSort() && cached != null && cached.getList() != null && result.getList() != null) {
                        sortLike(result.getList(), cached.getList());
                    }
                    localDataManager.saveChannelList(params, result);
                    mView.handleChannelResult(result);
                });
    }

    /** Puts the channels of list in the order they have in order; the others keep theirs, after. */
    private static void sortLike(List<ChannelBean> list, List<ChannelBean> order) {
        List<ChannelBean> sorted = new ArrayList<>();
        for (ChannelBean known : order) {
            for (ChannelBean channel : list) {
                if (channel.getId() != null && channel.getId().equals(known.getId())) {
                    sorted.add(channel);
                    break;
                }
            }
        }
        for (ChannelBean channel : list) {
            if (!sorted.contains(channel)) {
                sorted.add(channel);
            }
        }
        list.clear();
        list.addAll(sorted);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    /** Fetches the frequent services of this device (by app id) for the view's service row. */
    @Override
    public void requestJXXWUserFrequentService() {
        HashMap<String, String> map = new BaseParam().getMap();
        map.put("deviceId", AppIdUtils.getAppId());
        call(MainNewsFragmentPresenter.class.getName(), RetrofitManager.getInstance().create(NewsApiService.class).getUserFrequentService(map),
                result -> mView.handleUserFrequentServiceResult(result));
    }

    /**
     * Fetches together the carousel of the channel bannerCode and the channel lists of
     * headerChannelCode and belowCarouselCode; the view gets them in one HomeMergeData. A failed
     * carousel gives an empty one; a failed channel list goes to the view's handleError.
     */
    @Override
    public void requestHomeData(String bannerCode, String headerChannelCode, String belowCarouselCode) {
        call(MainNewsFragmentPresenter.class.getName(), Observable.zip(carousel(bannerCode), channelList(headerChannelCode), channelList(belowCarouselCode),
                (bannerResult, headerChannelResult, belowCarouselResult) -> {
                    HomeMergeData data = new HomeMergeData();
                    data.bannerResult = bannerResult;
                    data.headerChannelResult = headerChannelResult;
                    data.belowCarouselResult = belowCarouselResult;
                    return data;
                }),
                data -> mView.handleHomeResult(data));
    }

    /**
     * Fetches together the carousels of headBannerCode and bottomBannerCode, the news of the
     * channel topNewsCode, the channel list of channelCode and this device's frequent services;
     * the view gets them in one HomeMergeData. Failed carousels or news give empty ones.
     */
    @Override
    public void requestJXXWHomeData(String headBannerCode, String topNewsCode, String channelCode, String bottomBannerCode) {
        HashMap<String, String> newsMap = new BaseParam().getMap();
        newsMap.put("channelCode", topNewsCode);
        Observable<NewsContentResult> topNews = RetrofitManager.getInstance().create(NewsApiService.class)
                .getContentList(newsMap)
                .map(body -> NewsResponseParser.parseNewsContent(body))
                .onErrorReturnItem(new NewsContentResult());
        HashMap<String, String> serviceMap = new BaseParam().getMap();
        serviceMap.put("deviceId", AppIdUtils.getAppId());
        Observable<ServiceBeanResult> services = RetrofitManager.getInstance().create(NewsApiService.class)
                .getUserFrequentService(serviceMap)
                .onErrorReturnItem(new ServiceBeanResult());
        call(MainNewsFragmentPresenter.class.getName(), Observable.zip(carousel(headBannerCode), topNews, channelList(channelCode), services, carousel(bottomBannerCode),
                (headBanner, news, channels, serviceList, bottomBanner) -> {
                    HomeMergeData data = new HomeMergeData();
                    data.headBanner = headBanner;
                    data.topNews = news;
                    data.channelList = channels;
                    data.serviceList = serviceList;
                    data.bottomBanner = bottomBanner;
                    return data;
                }),
                data -> mView.handleHomeResult(data));
    }

    /**
     * Fetches the SGY home tab in two batches. The view gets the first (the channel lists of
     * topServiceCode and channelCenterCode, the carousel of bannerCode and this device's frequent
     * mini-program services) together with an Observable of the second (the channel lists of
     * mhwyCode and zjbsCode, the carousel of hdzqTopCode and the news of hdzqCode and dspCode),
     * which runs when the view subscribes. Failed parts give empty ones.
     */
    @Override
    public void requestSGYHomeData(String topServiceCode, String channelCenterCode, String bannerCode, String mhwyCode,
                                   String zjbsCode, String hdzqTopCode, String hdzqCode, String dspCode) {
        HashMap<String, String> serviceMap = new BaseParam().getMap();
        serviceMap.put("deviceId", AppIdUtils.getAppId());
        Observable<MiniProgramBeanResult> services = RetrofitManager.getInstance().create(NewsApiService.class)
                .getMiniProgramFrequentService(serviceMap)
                .onErrorReturnItem(new MiniProgramBeanResult());
        Observable<SGYHomeMergeData> others = Observable.zip(sgyChannelList(mhwyCode), sgyChannelList(zjbsCode),
                carousel(hdzqTopCode), newsList(hdzqCode), newsList(dspCode),
                (mhwy, zjbs, hdzqTop, hdzq, dsp) -> {
                    SGYHomeMergeData data = new SGYHomeMergeData();
                    data.setMhwyChannelResult(mhwy);
                    data.setZjbsChannelResult(zjbs);
                    data.setHdzqTopNewsListResult(hdzqTop);
                    data.setHdzqNewsListResult(hdzq);
                    data.setDspNewsListResult(dsp);
                    return data;
                });
        call(MainNewsFragmentPresenter.class.getName(), Observable.zip(sgyChannelList(topServiceCode), sgyChannelList(channelCenterCode),
                carousel(bannerCode), services,
                (topService, channelCenter, banner, frequentService) -> {
                    SGYHomeMergeData data = new SGYHomeMergeData();
                    data.setTopServiceResult(topService);
                    data.setChannelListResult(channelCenter);
                    data.setBannerResult(banner);
                    data.setFrequentServiceResult(frequentService);
                    return data;
                }),
                data -> mView.handleSGYHomeResult(data, others));
    }

    /** The news of the channel code; an empty list when it fails. */
    private Observable<NewsContentResult> newsList(String code) {
        HashMap<String, String> newsMap = new BaseParam().getMap();
        newsMap.put("channelCode", code);
        return RetrofitManager.getInstance().create(NewsApiService.class)
                .getContentList(newsMap)
                .map(body -> NewsResponseParser.parseNewsContent(body))
                .onErrorReturnItem(new NewsContentResult());
    }

    /** The channel list of the code; an empty one when it fails (the SGY tab passes "" for hidden parts). */
    private Observable<ChannelListResult> sgyChannelList(String code) {
        return channelList(code).onErrorReturnItem(new ChannelListResult());
    }

    /** The carousel of the channel code; an empty one when it fails. */
    private Observable<NewsContentResult> carousel(String code) {
        CarouseListParams params = new CarouseListParams();
        params.setChannelCode(code);
        return RetrofitManager.getInstance().create(NewsApiService.class)
                .getCarouselListAsync(params.getMap())
                .map(body -> NewsResponseParser.parseNewsContent(body))
                .onErrorReturnItem(new NewsContentResult());
    }

    private Observable<ChannelListResult> channelList(String code) {
        ChannelListParams params = new ChannelListParams();
        params.setCode(code);
        return ChannelUtil.loadChannelListSource(context, params);
    }

    /** The parts of a home tab; requestHomeData fills the first three. */
    public static class HomeMergeData {
        public NewsContentResult bannerResult;
        public ChannelListResult headerChannelResult;
        public ChannelListResult belowCarouselResult;
        /** The parts requestJXXWHomeData fetches. */
        public NewsContentResult headBanner;
        public NewsContentResult topNews;
        public ChannelListResult channelList;
        public ServiceBeanResult serviceList;
        public NewsContentResult bottomBanner;
    }

    @Override
    public void cacheChannelResult(ChannelListParams params, ChannelListResult result) {
        localDataManager.saveChannelList(params, result);
    }
}
