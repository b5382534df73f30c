/*
 * The six request methods split three and three. The live info, chat address and user sign go
 * through the base class's request with a logic class and return in handleSuccessReply. The
 * programme, activity and play-count requests call VodApiService directly and forward their
 * results through call. Those three direct calls build their query with toMap and get a new
 * service from api() each time.
 */
package com.dravator.basic.dao.presenter.rtf;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.logic.rtf.GetRftImAddrLogic;
import com.dravator.basic.dao.logic.rtf.GetRftImUserSignLogic;
import com.dravator.basic.dao.logic.rtf.RequestRTFLiveInfoLogic;
import com.dravator.basic.dao.model.params.news.LiveImAddrParams;
import com.dravator.basic.dao.model.params.news.LiveUserSignParams;
import com.dravator.basic.dao.model.params.rft.RTFLiveInfoParams;
import com.dravator.basic.dao.model.params.rft.RTFProgramInfoParams;
import com.dravator.basic.dao.model.params.rft.RftActivityParams;
import com.dravator.basic.dao.model.params.rft.VodIdParams;
import com.dravator.basic.dao.model.response.allive.ALImAddrResponse;
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean;
import com.dravator.basic.dao.model.response.rtf.RTFLiveInfoResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.rtf.ProgramVodDetailWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import app.network.VodApiService;

/**
 * Loads what the radio/TV live and on-demand pages show besides the player: the live channel
 * (through the logic service), the programme and the channel's activities, and counts plays; for
 * the chat room, the chat service's address and the user's sign (through the logic service).
 */
public class ProgramVodDetailPresenter extends BasePresenter<ProgramVodDetailWrapper.View> implements ProgramVodDetailWrapper.Presenter {

    public ProgramVodDetailPresenter(Context context, ProgramVodDetailWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestRTFLiveInfo(RTFLiveInfoParams params) {
        request(params, RequestRTFLiveInfoLogic.class);
    }

    @Override
    public void requestRTFProgramInfo(RTFProgramInfoParams params) {
        // All three direct calls share this class's name as the tag.
        call(ProgramVodDetailPresenter.class.getName(), api().getProgramInfo(toMap(params)), result -> mView.handleVodProgramList(result));
    }

    @Override
    public void requestActivityResult(RftActivityParams params) {
        call(ProgramVodDetailPresenter.class.getName(), api().getActivityList(toMap(params)), result -> mView.handleActivityResult(result));
    }

    @Override
    public void addPlayCount(VodIdParams params) {
        // The empty lambda discards the reply, so the view gets no callback when the play count
        // succeeds.
        call(ProgramVodDetailPresenter.class.getName(), api().addPlayCount(toMap(params)), result -> {
        });
    }

    @Override
    public void requestImAddr(LiveImAddrParams params) {
        request(params, GetRftImAddrLogic.class);
    }

    @Override
    public void requestUserSign(LiveUserSignParams params) {
        request(params, GetRftImUserSignLogic.class);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String who, T response, P params) {
        // Only the three logic keys are handled; any other key produces no callback. The direct
        // calls need no branch here because their lambdas carry the reply to the view.
        if (equalClass(who, RequestRTFLiveInfoLogic.class)) {
            mView.handleRTFLiveInfo((RTFLiveInfoResult) response);
        } else if (equalClass(who, GetRftImAddrLogic.class)) {
            mView.handleImAddr((ALImAddrResponse) response);
        } else if (equalClass(who, GetRftImUserSignLogic.class)) {
            mView.handleGetUserSig((NewsLiveUserSigBean) response);
        }
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        // The four values reach the view unchanged.
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    private static VodApiService api() {
        // Creates the service on every call; nothing is cached in this class.
        return RetrofitManager.getInstance().create(VodApiService.class);
    }

    /** The parameter object's fields by name, as the query of a request (null fields left out). */
    private static HashMap<String, String> toMap(Object params) {
        Gson gson = new Gson();
        // Every field must serialize to a JSON string, number or boolean; a nested object field
        // makes the parse fail. Values come back as strings, for example an id of 42 as "42", and
        // a null params object yields a null map.
        return gson.fromJson(gson.toJson(params), new TypeToken<HashMap<String, String>>() {
        }.getType());
    }
}
