/*
 * Receives the content-scan verdict for an uploaded head image and reacts on the activity's UI
 * thread. It reads the activity and the upload params from the HeadImageUploadObserver that
 * created it. A hit or an error closes the loading dialog and shows a message. A pass hands the
 * same params to the activity's presenter for the real upload.
 */
package com.dravator.basic.me.activity;

import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.dao.model.params.user.UploadHeadImgParams;
import com.dravator.basic.dao.presenter.user.ModifyUserInfoPresenter;
import com.dravator.basic.dao.utils.ImageCheckCallback;

import dialog.DialogUtils;

public class HeadImageUploadCallback implements ImageCheckCallback {
    public final HeadImageUploadObserver observer;

    public HeadImageUploadCallback(HeadImageUploadObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onHit(String token, String mark) {
        observer.activity.runOnUiThread(HeadImageUploadCallback::showImageViolationError);
    }

    @Override
    public void onError(String error, String token) {
        observer.activity.runOnUiThread(() -> showUploadError(error));
    }

    @Override
    public void onPass(String labels) {
        UploadHeadImgParams params = observer.params;
        observer.activity.runOnUiThread(() -> uploadHeadImage(params));
    }

    /**
     * Reaches the presenter through ModifyInfoActivity.getPresenter and casts it, so the activity
     * must hold a ModifyUserInfoPresenter.
     */
    public final void uploadHeadImage(UploadHeadImgParams params) {
        ((ModifyUserInfoPresenter) ModifyInfoActivity.getPresenter(observer.activity)).uploadHeadImg(params);
    }

    private static void showImageViolationError() {
        DialogUtils.dismissLoading();
        ToastUtils2.showInfo("图片违规，请更换后再试！");
    }

    private static void showUploadError(String error) {
        DialogUtils.dismissLoading();
        ToastUtils2.showInfo(error);
    }
}
