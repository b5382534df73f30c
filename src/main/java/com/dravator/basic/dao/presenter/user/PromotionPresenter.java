/*
 * Two independent requests, each sent through BasePresenter.call with this class's name as its tag
 * and a lambda that hands the typed reply straight to the view. Failures come back through
 * handleError, which forwards them unchanged. Neither request depends on the other, so they may be
 * issued in any order.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.user.GetInviteInfoParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.PromotionWrapper;

import java.util.HashMap;

import app.network.UserApiService;

/**
 * Drives the invite-friends screen: fetches the app's download address and the user's invitation
 * figures (how many joined with the code, the points they earn).
 */
public class PromotionPresenter extends BasePresenter<PromotionWrapper.View> implements PromotionWrapper.Presenter {

    public PromotionPresenter(Context context, PromotionWrapper.View mView) {
        super(context, mView);
    }

    /**
     * Asks RetrofitManager for the service on each request rather than holding one in a field.
     */
    private UserApiService api() {
        return RetrofitManager.getInstance().create(UserApiService.class);
    }

    @Override
    public void requestAppUrl() {
        // The download-page endpoint takes no parameters here, so an empty map is sent.
        call(PromotionPresenter.class.getName(), api().getDownloadPage(new HashMap<>()), result -> mView.handleRequestAppUrlResult(result));
    }

    @Override
    public void requestInviteInfo(GetInviteInfoParams params) {
        call(PromotionPresenter.class.getName(), api().getInviteInfo(params.getMapNotNull()), response -> mView.handleInviteInfo(response));
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int code, String msg) {
        mView.handleError(isServiceException, tag, code, msg);
    }
}
