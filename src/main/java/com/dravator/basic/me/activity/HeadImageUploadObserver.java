package com.dravator.basic.me.activity;

import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.params.user.UploadHeadImgParams;
import com.dravator.basic.dao.model.response.user.UploadHeadImgResult;
import com.dravator.basic.dao.utils.AliContentScanUtils;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import dialog.DialogUtils;

/**
 * First step of a content-checked upload. The returned URL is scanned, and the head image is
 * applied only after HeadImageUploadCallback reports a pass. A failed upload closes the loading
 * dialog and shows a message.
 */
public class HeadImageUploadObserver implements Observer<UploadHeadImgResult> {
    public final ModifyInfoActivity activity;
    public final UploadHeadImgParams params;

    public HeadImageUploadObserver(ModifyInfoActivity activity, UploadHeadImgParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UploadHeadImgResult uploadHeadImgResult) {
        LocalDataManager localDataManager = new LocalDataManager(AppContextUtils.getAppContext());

        AliContentScanUtils.scanImage(localDataManager.getAliToken(), uploadHeadImgResult.getUrl(), new HeadImageUploadCallback(this));
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        DialogUtils.dismissLoading();
        ToastUtils2.showInfo("上传头像失败，请稍后再试");
    }

    @Override
    public void onComplete() {

    }
}
