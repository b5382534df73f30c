/*
 * The one request turns an EPGParams into a string map by a Gson round trip and passes it to the
 * programme-guide endpoint. The reply goes to handleEPGResult through call.
 */
package com.dravator.basic.dao.presenter.rtf;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.rft.EPGParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.rtf.EPGWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import app.network.VodApiService;

/**
 * Loads a channel's programme guide of one day for EPGFragment.
 */
public class EPGPresenter extends BasePresenter<EPGWrapper.View> implements EPGWrapper.Presenter {

    public EPGPresenter(Context context, EPGWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestEPG(EPGParams params) {
        Gson gson = new Gson();
        // Serializing to JSON and reading back as HashMap<String, String> uses the fields' JSON
        // names as keys. Gson leaves null fields out by default, and a number field such as 7
        // comes back as the string "7".
        HashMap<String, String> query = gson.fromJson(gson.toJson(params), new TypeToken<HashMap<String, String>>() {
        }.getType());
        // A new VodApiService is created for every request.
        call(EPGPresenter.class.getName(), RetrofitManager.getInstance().create(VodApiService.class).getEPG(query),
                result -> mView.handleEPGResult(result));
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }
}
