/*
 * Runs two requests through request with their logic classes, and opens the camera straight
 * through PictureSelector, so the presenter never sees the photo result. handleSuccessReply
 * unwraps each reply to its mediaIconUrl string. The view therefore gets only an address, never
 * the response object.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.subscribe.GetMissiveUrlLogic;
import com.dravator.basic.dao.logic.subscribe.UploadMissiveLogic;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.params.subscribe.UploadMissiveParams;
import com.dravator.basic.dao.model.response.subscribe.UploadMediaIconUrlResponse;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.MissiveUrlWrapper;
import com.dravator.luck.picture.lib.PictureSelector;
import com.dravator.luck.picture.lib.config.PictureMimeType;

/**
 * Fetches the link of the blank letter of introduction, takes the photo of the signed letter
 * (the camera's result comes back through the activity's onActivityResult with requestCode) and
 * uploads it; both answers carry their address in the response's mediaIconUrl.
 */
public class MissivePresenter extends BasePresenter<MissiveUrlWrapper.View> implements MissiveUrlWrapper.Presenter {

    public MissivePresenter(Context context, MissiveUrlWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestMissiveUrl(CommonParams params) {
        request(params, GetMissiveUrlLogic.class);
    }

    @Override
    public void uploadMissive(UploadMissiveParams params) {
        request(params, UploadMissiveLogic.class);
    }

    @Override
    public void openCamera(Activity activity, int requestCode) {
        // ofImage limits the capture to pictures. forResult starts the camera under requestCode,
        // the value the activity must match when the result returns.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .forResult(requestCode);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // Both replies are cast to UploadMediaIconUrlResponse and only the URL string is passed
        // on. A tag matching neither logic class is ignored.
        if (equalClass(tag, GetMissiveUrlLogic.class)) {
            mView.handleMissiveUrl(((UploadMediaIconUrlResponse) response).getMediaIconUrl());
        } else if (equalClass(tag, UploadMissiveLogic.class)) {
            mView.handleUpLoadMissive(((UploadMediaIconUrlResponse) response).getMediaIconUrl());
        }
    }
}
