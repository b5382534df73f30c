package com.dravator.basic.dao.utils;

import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.news.PopDataBean;

import java.util.HashMap;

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
}
