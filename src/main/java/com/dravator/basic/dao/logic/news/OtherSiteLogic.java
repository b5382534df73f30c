/*
 * Builds the address of a config file from the current app theme and the requested site, fetches
 * it through getOtherSiteInfo inside fireConcurrenceTask, and parses it into an OtherSiteResult.
 * The result is marked OK only when a name was read, then goes to defaultCallBack.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.news.OtherSiteParams;
import com.dravator.basic.dao.model.response.news.OtherSiteResult;

import app.network.NewsApiService;
import app.network.ResponseHelper;

/**
 * Fetches another site's info file (json/config/SITE/site.sitejson under the theme's base URL)
 * and replies with the OtherSiteResult; a file that was read counts as successful.
 */
public class OtherSiteLogic extends BaseLogic {

    public OtherSiteLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final OtherSiteParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // The URL is plain concatenation, so the theme's base URL has to end with a slash:
                // for such a base and otherSite "abc" the path becomes base +
                // "json/config/abc/site.sitejson".
                OtherSiteResult result = ResponseHelper.parse(OtherSiteResult.class, api.getOtherSiteInfo(
                        AppThemeInstance.getInstance().getAppTheme().getBaseUrl() + "json/config/" + params.getOtherSite() + "/site.sitejson"));
                // A non-null name is taken as proof the file was read; without one, the result is
                // still passed to onSuccess with the status parse gave it.
                if (result.getName() != null) {
                    result.statusOK();
                }
                defaultCallBack.onSuccess(result);
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
