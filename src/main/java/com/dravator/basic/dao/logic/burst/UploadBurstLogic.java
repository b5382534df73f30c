/*
 * Reads the UploadBurstInfoParams from the bundle given to BaseLogic. Inside a task fired through
 * BaseLogic, it hands the upload to a BurstManager built on the context. It sends the manager's
 * answer to defaultCallBack.onSuccess, or any exception thrown along the way to onError.
 */
package com.dravator.basic.dao.logic.burst;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.manager.BurstManager;
import com.dravator.basic.dao.model.params.burst.UploadBurstInfoParams;

/**
 * Sends a reader's news tip through BurstManager and replies with the server's CommonResponse.
 */
public class UploadBurstLogic extends BaseLogic {

    public UploadBurstLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final UploadBurstInfoParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                // The second argument stays null on this path; only the params object carries the
                // tip.
                defaultCallBack.onSuccess(new BurstManager(context).uploadBurstInfo(params, null));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
