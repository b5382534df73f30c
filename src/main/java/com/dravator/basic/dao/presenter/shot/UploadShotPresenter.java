/*
 * Sends a shot submission through UploadShotLogic and passes the outcome to the view. Errors go
 * straight to the view. A reply is handed over as a CommonResponse when its tag equals
 * UploadShotLogic's class name. Upload progress is logged after the inherited handling has run.
 */
package com.dravator.basic.dao.presenter.shot;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.dao.logic.shot.UploadShotLogic;
import com.dravator.basic.dao.model.params.shot.ShotSubmitParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.shot.UploadShotWrapper;

/**
 * 上传抓拍
 */
public class UploadShotPresenter extends BasePresenter<UploadShotWrapper.View>
        implements UploadShotWrapper.Presenter {


    public UploadShotPresenter(Context context, UploadShotWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // Replies from any other logic class are ignored, so the CommonResponse cast only ever
        // applies to this upload's reply.
        if (UploadShotLogic.class.getName().equals(tag)) {
            mView.handleSuccess((CommonResponse) response);
        }
    }


    @Override
    public void handleUploadProcess(String tag, long current, long total, boolean done) {
        // The inherited progress handling runs first. The log line that follows only records total
        // and current.
        super.handleUploadProcess(tag, current, total, done);
        DebugLog.debug("UploadShotPresenter,total:" + total
                + ",current:" + current);
    }

    @Override
    public void uploadShot(ShotSubmitParams params) {
        request(params, UploadShotLogic.class);
    }
}
