/*
 * Hands ReadAuditParams to request with ReadAuditLogic. The reply whose tag matches that class is
 * cast to ReadAuditResponse for the view; any other tag is ignored.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.subscribe.ReadAuditLogic;
import com.dravator.basic.dao.model.params.subscribe.ReadAuditParams;
import com.dravator.basic.dao.model.response.subscribe.ReadAuditResponse;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.ReadAuditWrapper;

/**
 * Marks a media certification record's audit result as read; the answer goes to the view's
 * handleReadAudit, a failure to its handleError with the logic's name.
 */
public class ReadAuditPresenter extends BasePresenter<ReadAuditWrapper.View> implements ReadAuditWrapper.Presenter {

    public ReadAuditPresenter(Context context, ReadAuditWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestReadAudit(ReadAuditParams params) {
        // The params go to request as given; no fields are filled in or checked here.
        request(params, ReadAuditLogic.class);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        if (equalClass(tag, ReadAuditLogic.class)) {
            // The cast throws ClassCastException if ReadAuditLogic returns a different response
            // type.
            mView.handleReadAudit((ReadAuditResponse) response);
        }
    }
}
