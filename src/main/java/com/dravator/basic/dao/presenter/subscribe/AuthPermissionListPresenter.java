package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.AuthPermissionListWrapper;

import java.util.HashMap;

import app.network.UserApiService;

/**
 * Loads the service permissions a media account can ask for; the list goes to the view's
 * handleServiceAuthorityList, a failure to its handleError under the name "getServiceAuthorityList".
 */
public class AuthPermissionListPresenter extends BasePresenter<AuthPermissionListWrapper.View> implements AuthPermissionListWrapper.Presenter {

    public AuthPermissionListPresenter(Context context, AuthPermissionListWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestServiceAuthorityList() {
        call("getServiceAuthorityList", RetrofitManager.getInstance().create(UserApiService.class).getServiceAuthorityList(new HashMap<>()),
                response -> mView.handleServiceAuthorityList(response));
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }
}
