/*
 * Fetches content detail and reshapes the server JSON before binding it. The content type picks
 * the live or article endpoint, and the call runs with execute inside fireConcurrenceTask. The
 * reply's success, message and data are copied into a new JsonObject, which Gson turns into a
 * NewsDetailResult for defaultCallBack.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.network.NewsApiService;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches one piece of content's detail (a live's detail for content type 7) and replies with
 * the NewsDetailResult holding it.
 */
public class RequestNewsDetailLogic extends BaseLogic {

    public RequestNewsDetailLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final NewsDetailParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                boolean live = params.getContentType() == 7;
                Call<ResponseBody> call = live ? api.getLiveDetail(params.getMapNotNull()) : api.getContentDetail(params.getMapNotNull());
                Response<ResponseBody> response = call.execute();
                JsonObject result = new JsonObject();
                // An HTTP error or empty body leaves result as {}, which Gson still binds to a
                // NewsDetailResult with default fields and sends to onSuccess, not onError.
                if (response.isSuccessful() && response.body() != null) {
                    // getAsJsonObject throws if the body is not a JSON object, for example an
                    // array, and that goes to onError.
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    // A missing success or message key yields null here, which JsonObject.add
                    // stores as JSON null.
                    result.add("success", body.get("success"));
                    result.add("message", body.get("message"));
                    if (body.has("data")) {
                        // data is renamed to match the result field: for type 7,
                        // {"success":true,"data":{...}} becomes
                        // {"success":true,"liveDetailResult":{...}}.
                        result.add(live ? "liveDetailResult" : "articleDetailResult", body.get("data"));
                    }
                }
                defaultCallBack.onSuccess(new Gson().fromJson(result, NewsDetailResult.class));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
