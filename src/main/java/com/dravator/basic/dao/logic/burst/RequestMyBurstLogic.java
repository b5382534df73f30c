/*
 * Reads the MyBurstParams from the bundle given to BaseLogic. Inside a task fired through
 * BaseLogic, it lets a BurstManager built on the context do the request. It passes the manager's
 * result to defaultCallBack.onSuccess and any exception to onError.
 */
package com.dravator.basic.dao.logic.burst;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.manager.BurstManager;
import com.dravator.basic.dao.model.params.burst.MyBurstParams;

/**
 * Asks for one page of the user's own news tips through BurstManager.
 */
public class RequestMyBurstLogic extends BaseLogic {

    public RequestMyBurstLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final MyBurstParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                // The paging values travel inside the params object; nothing here changes them.
                defaultCallBack.onSuccess(new BurstManager(context).getMyBurst(params));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
