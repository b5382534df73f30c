package com.dravator.basic.dao.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.dao.model.response.advert.AdvertResponse;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.news.PopDataBean;

import java.util.HashMap;

import app.network.ChannelApi;
import app.state.AppConfigManager;
import io.reactivex.Observable;
import retrofit2.Retrofit;

/**
 * Reports clicks on adverts and pop-ups to the statistics services (as ad events keyed by id).
 */
public class AdStatsManager {

    private static final AdStatsManager instance = new AdStatsManager();

    public static AdStatsManager getInstance() {
        return instance;
    }

    public void reportAdvertClick(AdvertBean advertBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", advertBean.getId());
        params.put("title", advertBean.getLabel());
        AppStatisticUtils.getInstance().trackAd(params);
    }

    public void reportPopClick(PopDataBean popDataBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", popDataBean.getContentId());
        params.put("title", popDataBean.getTitle());
        AppStatisticUtils.getInstance().trackAd(params);
    }

    private AdvertResponse advertResponse;

    /** The advert placements of the site (json/config/advert.adjson on the content server), kept for the lists. */
    public Observable<AdvertResponse> requestAdvert(Retrofit retrofit) {
        return retrofit.create(ChannelApi.class).requestAdvert().doOnNext(response -> advertResponse = response);
    }

    /** A click on an advert; a splash ad that comes without advert data reports nothing. */
    public void reportClick(AdvertBean advertBean) {
        if (advertBean != null) {
            reportAdvertClick(advertBean);
        }
    }

    /** An advert was shown; a splash ad that comes without advert data reports nothing. */
    public void reportExposure(AdvertBean advertBean) {
        if (advertBean == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", advertBean.getId());
        params.put("title", advertBean.getLabel());
        AppStatisticUtils.getInstance().trackExposure(params);
    }

    /**
     * Whether the splash countdown restarts for each ad (run-time config "isCountdownPerAd") rather
     * than running once over all ads.
     */
    public static boolean isCountdownPerAd() {
        boolean isCountdownPerAd = false;
        if (AppConfigManager.getInstance().getConfig().has("isCountdownPerAd")) {
            isCountdownPerAd = AppConfigManager.getInstance().getConfig().get("isCountdownPerAd").getAsBoolean();
        }
        return isCountdownPerAd;
    }

    /** The adverts to place in a channel's news list, each at its position (null before the placements came). */
    public List<NewsItemBean> getAdvertNews(String channelId) {
        if (advertResponse == null || advertResponse.getList() == null) {
            return null;
        }
        List<NewsItemBean> adverts = new ArrayList<>();
        for (NewsItemBean item : advertResponse.getList()) {
            if (TextUtils.equals(channelId, item.getChannelId())) {
                adverts.add(item);
            }
        }
        return adverts;
    }

    /** An advert placed in a news list was shown. */
    public void recordExposure(AdvertBean advertBean) {
        reportExposure(advertBean);
    }

    // A channel's pop-up and floating adverts, stored per channel by no one in this build (null):
    // the pages then show only those their PopEvent/FloatEvent bring.
    public PopDataBean getPopAd(String channelId) { return null; }
    public PopDataBean getFloatPop(String channelId) { return null; }
    public List<PopDataBean> getFloatAds(String channelId) { return null; }
    public List<PopDataBean> getPopList(String channelId) { return null; }
    public List<PopDataBean> getPopDataList(String channelId) { return null; }
    public List<PopDataBean> getFloatList(String channelId) { return null; }
    // A channel's article-page and video pre/post-roll adverts, likewise stored by no one (null).
    public AdvertBean getDetailAd(String channelId) { return null; }
    public AdvertBean getVideoStartAd(String channelId) { return null; }
    public AdvertBean getVideoEndAd(String channelId) { return null; }
}
