package com.dravator.basic.dao.logic.main;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.main.SplashADResult;
import com.dravator.basic.dao.utils.NewsResponseParser;

import app.network.ChannelApi;

/**
 * Fetches the site's splash ad file (json/config/ad.adjson under the theme's base URL) and replies
 * with the SplashADResult; it counts as successful when the file holds a picture or video list.
 */
public class RequestSplashADLogic extends BaseLogic {

    public RequestSplashADLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        fireConcurrenceTask(() -> {
            try {
                ChannelApi api = RetrofitManager.getInstance().create(ChannelApi.class);
                SplashADResult result = NewsResponseParser.parseSplashAd(api.requestAd(AppThemeInstance.getInstance().getAppTheme().getBaseUrl() + "json/config/ad.adjson").blockingFirst());
                if (result.getPicList() != null || result.getVideoList() != null) {
                    result.statusOK();
                }
                defaultCallBack.onSuccess(result);
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
