/*
 * Reads the BurstDetailParams from the bundle given to BaseLogic. Inside a task fired through
 * BaseLogic, it leaves the whole request to a BurstManager built on the context. The manager's
 * result goes to defaultCallBack.onSuccess and any exception to onError.
 */
package com.dravator.basic.dao.logic.burst;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.manager.BurstManager;
import com.dravator.basic.dao.model.params.burst.BurstDetailParams;

/**
 * Asks for one news tip through BurstManager.
 */
public class RequestBurstDetailLogic extends BaseLogic {

    public RequestBurstDetailLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final BurstDetailParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                // A new BurstManager is made on each run, and none is kept between calls.
                defaultCallBack.onSuccess(new BurstManager(context).getBurstDetail(params));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
