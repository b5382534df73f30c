/*
 * Sends logout, code and profile change requests through the inherited request method and maps
 * their tagged replies to the view by full class name. The head picture upload and the location
 * cancel build their own Retrofit calls instead. The upload reports back to the view, while the
 * location cancel only sends its request and reports nothing back.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RequestBuilder2;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.logic.user.LoginOutLogic;
import com.dravator.basic.dao.logic.user.ModifyUserInfoLogic;
import com.dravator.basic.dao.logic.user.SendCodeLogic;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.params.user.ModifyUserInfoParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.model.params.user.UploadHeadImgParams;
import com.dravator.basic.dao.model.response.user.UploadHeadImgResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.ModifyUserInfoWrapper;

import java.util.HashMap;

import app.network.ApiService;
import app.state.UserManager;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Drives the profile and settings screens: logging out, sending a code to the bound phone,
 * changing the signed-in user's name, sex or head picture (the picture is uploaded first; its
 * answer has no success envelope, so it goes to the server directly), and stopping a reporter's
 * location sharing.
 */
public class ModifyUserInfoPresenter extends BasePresenter<ModifyUserInfoWrapper.View> implements ModifyUserInfoWrapper.Presenter {

    public ModifyUserInfoPresenter(Context context, ModifyUserInfoWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestLoginOut() {
        // A fresh empty CommonParams is used, so logout needs nothing from the caller.
        request(new CommonParams(), LoginOutLogic.class);
    }

    @Override
    public void sendCode(SendCodeParams params) {
        request(params, SendCodeLogic.class);
    }

    @Override
    public void modifyUserInfo(ModifyUserInfoParams params) {
        // Writes the signed-in user's id into the caller's params before sending, overwriting any
        // id already set.
        params.setUserId(UserManager.getInstance().getUserId());
        request(params, ModifyUserInfoLogic.class);
    }

    @Override
    public void uploadHeadImg(UploadHeadImgParams params) {
        // The picture goes under the part name "file", and the params' other fields go into the
        // same multipart body.
        HashMap<String, Object> files = new HashMap<>();
        files.put("file", params.getFile());
        // Runs on the io scheduler and observes on the main thread, so the view methods run on the
        // UI thread.
        RetrofitManager.getInstance().create(ApiService.class)
                .uploadImage(RequestBuilder2.buildMultipartBody(params.getMapNotNull(), files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadHeadImgResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UploadHeadImgResult result) {
                        mView.handleUploadHeadImgResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is tagged with UploadHeadImgResult's class name and code 0, and
                        // the view gets the Throwable's message, which can be null.
                        mView.handleError(false, UploadHeadImgResult.class.getName(), 0, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void cancelReporterLocation(String latitude, String longitude, String address) {
        // Starts from BaseParam's map and adds the three location fields. A null address is sent
        // as an empty string so the map holds no null value.
        HashMap<String, String> params = new BaseParam().getMap();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("address", address == null ? "" : address);
        // There is no observeOn because the observer touches no view, so its callbacks can run on
        // the io thread.
        RetrofitManager.getInstance().create(ApiService.class).cancelReporterLocation(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResponse response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int code, String msg) {
        // Passes every argument through unchanged; upload failures reach the view directly instead
        // of through here.
        mView.handleError(isServiceException, tag, code, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // Each cast assumes the matching logic's response type, and an unmatched tag makes no view
        // call.
        if (LoginOutLogic.class.getName().equals(tag)) {
            mView.handleLoginOutResult((CommonResponse) response);
        } else if (SendCodeLogic.class.getName().equals(tag)) {
            mView.handleSendCodeResult((CommonResponse) response);
        } else if (ModifyUserInfoLogic.class.getName().equals(tag)) {
            // The ModifyUserInfoParams come back with the reply so the view knows which field was
            // changed.
            mView.handleModifyUserInfoResult((CommonResponse) response, (ModifyUserInfoParams) params);
        }
    }
}
