/*
 * Sends the map from the common params to UserApiService.getUserFollowList inside a fired task and
 * passes the parsed response, or any exception, to defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.response.subscribe.UserFollowListResponse;

/**
 * Fetches the ids of the media accounts the user follows and replies with the UserFollowListResponse.
 */
public class UserFollowListLogic extends BaseLogic {

    public UserFollowListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // CommonParams is the same params type that LoginOutLogic and PersonalIntegralLogic read,
        // so only the endpoint tells these requests apart.
        final CommonParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // onSuccess runs inside the try, so an exception thrown by the callback itself is
                // also routed to onError.
                defaultCallBack.onSuccess(ResponseHelper.parse(UserFollowListResponse.class, api.getUserFollowList(params.getMapNotNull())));
            } catch (Exception e) {
                // One catch covers service creation, the request and parsing, so callers see a
                // single error path.
                defaultCallBack.onError(e);
            }
        });
    }
}
