/*
 * The map of the entered code gets the signed-in user's id, then goes to
 * UserApiService.setInviteCode through BasePresenter.call. The reply is split on isSuccess.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.user.SetInviteCodeParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.SetInviteCodeWrapper;

import java.util.HashMap;

import app.network.UserApiService;
import app.state.UserManager;

/**
 * Drives the invite code screen: sends the entered code for the signed-in user. A refusal comes
 * back through handleError with the server's message.
 */
public class SetInviteCodePresenter extends BasePresenter<SetInviteCodeWrapper.View> implements SetInviteCodeWrapper.Presenter {

    public SetInviteCodePresenter(Context context, SetInviteCodeWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void setInviteCode(SetInviteCodeParams params) {
        HashMap<String, String> map = params.getMapNotNull();
        // Put after getMapNotNull so the UserManager id overrides any userId the params carry.
        map.put("userId", UserManager.getInstance().getUserId());
        call(SetInviteCodePresenter.class.getName(),
                RetrofitManager.getInstance().create(UserApiService.class).setInviteCode(map),
                response -> {
                    if (response.isSuccess()) {
                        mView.handleSetInviteCodeResult(response);
                    } else {
                        // A reply the server rejects is reported with isServiceException true, its
                        // status as the code and the same tag as transport failures, so the view
                        // handles both kinds through one handleError.
                        mView.handleError(true, SetInviteCodePresenter.class.getName(), response.status, response.msg);
                    }
                });
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int code, String msg) {
        mView.handleError(isServiceException, tag, code, msg);
    }
}
