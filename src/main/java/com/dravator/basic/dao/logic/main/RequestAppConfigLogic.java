/*
 * No params are read from the bundle. The task fired through BaseLogic builds the template URL
 * from the current app theme and fetches it synchronously with execute(). It wraps the parsed JSON
 * in a JsonObject, converts that with Gson into an AppConfigBean, and always hands it to
 * onSuccess; exceptions go to onError.
 */
package com.dravator.basic.dao.logic.main;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppConfigBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.network.NewsApiService;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Fetches the site's app template (apptpl.json under the theme's base URL) and replies with an
 * AppConfigBean holding it as "json"; the answer counts as successful when the file was read.
 */
public class RequestAppConfigLogic extends BaseLogic {

    public RequestAppConfigLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // The URL is plain string concatenation, so the base URL must end with a slash; a
                // base ending in site/ gives site/apptpl.json.
                Response<ResponseBody> response = api.getDynamicUrlBodyCall(AppThemeInstance.getInstance().getAppTheme().getBaseUrl() + "apptpl.json").execute();
                JsonObject result = new JsonObject();
                // On an HTTP failure or an empty body, the object stays empty, so the bean arrives
                // with no json and no success flag rather than as an error.
                if (response.isSuccessful() && response.body() != null) {
                    // JsonParser throws on text that is not valid JSON, and the catch below turns
                    // that into onError.
                    result.add("json", JsonParser.parseString(response.body().string()));
                    result.addProperty("success", true);
                }
                defaultCallBack.onSuccess(new Gson().fromJson(result, AppConfigBean.class));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
