/*
 * Fetches the areas with an empty map inside a fired task and parses the raw body with Gson rather
 * than ResponseHelper. The AreaListBean goes through onSuccess in both branches, and only an
 * exception reaches onError.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.model.response.subscribe.AreaBean;
import com.dravator.basic.dao.model.response.subscribe.AreaListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import app.network.UserApiService;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Fetches the areas (a JSON array) for the media account application and replies with them as
 * an AreaListBean, successful when the list was read.
 */
public class GetAreaLogic extends BaseLogic {

    public GetAreaLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // No parameters are read: the request carries an empty HashMap, and execute()
                // blocks inside the task until the response arrives.
                Response<ResponseBody> response = api.getAreaList(new HashMap<>()).execute();
                AreaListBean bean = new AreaListBean();
                if (response.isSuccessful() && response.body() != null) {
                    // The body string is read as a JSON array of AreaBean through a TypeToken; a
                    // malformed body throws and becomes an error reply.
                    List<AreaBean> areas = new Gson().fromJson(response.body().string(), new TypeToken<List<AreaBean>>() {
                    }.getType());
                    bean.setAreas(areas);
                    bean.statusOK();
                } else {
                    // On a non-2xx status or a null body, only the HTTP code is stored, and the
                    // bean, with no areas set, is still sent through onSuccess.
                    bean._responseCode = response.code();
                }
                defaultCallBack.onSuccess(bean);
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
