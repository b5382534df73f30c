/*
 * Five request methods take two routes. The live channel list and the on-air programme go through
 * the base class's request with a logic class and return in handleSuccessReply. The guide, the
 * uncategorised list and the programme lists call VodApiService directly and share this class's
 * name as their tag. The direct queries come from toMap's Gson round trip, except the programme
 * list, which uses the params' own getMapNotNull.
 */
package com.dravator.basic.dao.presenter.rtf;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.logic.news.NewsLiveProgramLogic;
import com.dravator.basic.dao.logic.rtf.RequestRTFLiveListLogic;
import com.dravator.basic.dao.model.params.news.NewsLiveProgramParams;
import com.dravator.basic.dao.model.params.rft.ChoiceListParams;
import com.dravator.basic.dao.model.params.rft.EPGParams;
import com.dravator.basic.dao.model.params.rft.LiveListParams;
import com.dravator.basic.dao.model.params.rft.VodProgramListParams;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.model.response.rtf.LiveListResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.rtf.RtfListWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import app.network.VodApiService;

/**
 * Loads what the radio/TV live pages show: the live channels and what is on air go through the
 * logic service, the programme guide and programme lists are direct calls.
 */
public class RtfListPresenter extends BasePresenter<RtfListWrapper.View> implements RtfListWrapper.Presenter {

    public RtfListPresenter(Context context, RtfListWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestLiveList(LiveListParams params) {
        request(params, RequestRTFLiveListLogic.class);
    }

    @Override
    public void requestEPG(EPGParams params) {
        // Builds the same Gson query as EPGPresenter and calls the same getEPG endpoint, but the
        // reply goes to this view's handleEPGResult.
        call(RtfListPresenter.class.getName(), api().getEPG(toMap(params)), result -> mView.handleEPGResult(result));
    }

    @Override
    public void requestVodNoCategoryList(ChoiceListParams params) {
        call(RtfListPresenter.class.getName(), api().getChoiceList(toMap(params)), result -> mView.handleChoiceListResult(result));
    }

    @Override
    public void requestVodProgramList(VodProgramListParams params) {
        // Unlike the other direct calls here, the query comes from getMapNotNull rather than
        // toMap. The keys are therefore whatever that method produces, not the Gson field names.
        call(RtfListPresenter.class.getName(), api().getVodProgramList(params.getMapNotNull()), result -> mView.handleVodProgramList(result));
    }

    @Override
    public void requestLiveProgram(NewsLiveProgramParams params) {
        request(params, NewsLiveProgramLogic.class);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String who, T response, P params) {
        // Only the two logic keys are handled; any other key falls through and no callback runs.
        if (equalClass(who, RequestRTFLiveListLogic.class)) {
            mView.handleLiveListResult((LiveListResult) response);
        } else if (equalClass(who, NewsLiveProgramLogic.class)) {
            mView.handleNewsLiveProgramList((NewsLiveProgramResponse) response);
        }
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        // The four values reach the view unchanged.
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    private static VodApiService api() {
        // Creates the service on every call; nothing is kept in a field.
        return RetrofitManager.getInstance().create(VodApiService.class);
    }

    /** The parameter object's fields by name, as the query of a request (null fields left out). */
    private static HashMap<String, String> toMap(Object params) {
        Gson gson = new Gson();
        // Values come back as strings, so an int field of 3 becomes "3". A nested object field
        // makes the parse fail, and a null params object gives a null map.
        return gson.fromJson(gson.toJson(params), new TypeToken<HashMap<String, String>>() {
        }.getType());
    }
}
