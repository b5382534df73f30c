package com.dravator.basic.dao.utils;

import android.content.Context;

import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

/**
 * Applies a site's info (RequestSiteInfoResult) when the app has no independent server of its own.
 */
public class SiteInfoUtils {

    /**
     * Called with the stored site info. This site keeps no server of its own for another site's
     * info to switch to, so there is nothing to apply here.
     */
    public static void handleSiteInfo(Context context, RequestSiteInfoResult siteInfo) {
    }
}
