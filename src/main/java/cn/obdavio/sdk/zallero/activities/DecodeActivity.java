/*
 * Runs the ID-document decoding screen. It reads an AuthRequestContent from the "data" bundle
 * extra. When the base class reports a decode result, it runs a safety check, and only if that
 * passes it uploads the decoded ID info with the business token to the ID-check endpoint. The
 * decodeSucceeded flag records whether a result arrived, and it decides the code reported on exit.
 * The loading dialog opened in onDecodeResult stays up through the safety check and the upload.
 */
package cn.obdavio.sdk.zallero.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BaseCloudDecodeActivity;
import cn.obdavio.sdk.zallero.base.BasePage;
import cn.obdavio.sdk.zallero.entities.AuthRequestContent;
import cn.obdavio.sdk.zallero.net.bean.SdkVerifyInfoBean;
import cn.obdavio.sdk.zallero.net.bean.resp.IDInfoCheckResp;
import cn.obdavio.sdk.zallero.net.bean.resquest.IdInfoEntity;
import cn.obdavio.sdk.zallero.net.bean.resquest.UploadingIDInfoRequestBean;

import zallero.api.ApiConfig;

import authflow.support.AuthUtils;

import zallero.decode.DecodeResult;

import app.zallero.capture.SafetyChecker;

import zallero.callback.DecodeResultCallback;

import loading.LoadingDialog;

public class DecodeActivity extends BaseCloudDecodeActivity {

    public AuthRequestContent authRequestContent;
    /**
     * Set to true when a decode result arrives and back to false if the safety check fails;
     * exitListener reads it to choose the code it reports.
     */
    public boolean decodeSucceeded = false;
    /**
     * Filled by uploadIdInfo from the decode result and the read image before it is sent.
     */
    public IdInfoEntity idInfoEntity;

    /**
     * Reports 10000 if a decode result has arrived, otherwise 10005, then closes. For example,
     * leaving before any decode reports 10005.
     */
    public View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (decodeSucceeded) {
                AuthUtils.sendDecodeResult(10000, null, null);
            } else {
                AuthUtils.sendDecodeResult(10005, null, null);
            }
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        // Back only asks for confirmation; the result is reported only through exitListener.
        requestExit();
    }

    public final void requestExit() {
        showDialog(getString(R.string.wa_tips_exit_decode), null, null, exitListener, null, true, true);
    }

    @Override
    public void onPageAttached(BasePage page) {

    }

    @Override
    public boolean parseArguments(Bundle args) {
        // Requires the "data" bundle extra that launch sets; without it, data is null and this
        // line throws. The method returns true even if the parcelable is absent.
        Bundle data = getIntent().getBundleExtra("data");
        authRequestContent = (AuthRequestContent) data.getParcelable("authRequestContent");
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestExit();
            }
        });
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void initServices() {
        super.initServices();
    }

    /**
     * The ID check answered: the loading dialog closes before the result is reported.
     */
    public static void onCheckFinished(DecodeActivity activity) {
        LoadingDialog.dismiss();
    }

    /**
     * The ID check request failed: the loading dialog closes before the result is reported.
     */
    public static void onCheckFailed(DecodeActivity activity) {
        LoadingDialog.dismiss();
    }

    /**
     * Wraps the caller's bundle under "data", the key parseArguments reads back.
     */
    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DecodeActivity.class);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    private void uploadIdInfo(DecodeResult result, String imageBase64) {
        // Builds the entity from the decode result, then attaches the base64 image as the read
        // image.
        idInfoEntity = AuthUtils.toIdInfoEntity(result);
        idInfoEntity.setReadImg(imageBase64);

        UploadingIDInfoRequestBean bean = new UploadingIDInfoRequestBean();
        // authRequestContent must already be set by parseArguments; the verify info is sent as a
        // fresh, empty bean.
        bean.setBusinessToken(authRequestContent.getBusinessToken());
        bean.setSdkVerifyInfo(new SdkVerifyInfoBean());
        bean.setAuthData(idInfoEntity);

        DecodeResultCallback callback = new DecodeResultCallback(this);
        // The response is parsed as IDInfoCheckResp and handled by a callback bound to this
        // activity.
        AuthUtils.postRequest(this, ApiConfig.idInfoCheckUrl, bean, IDInfoCheckResp.class, callback);
    }

    @Override
    public void onDecodeResult(final DecodeResult decodeResult, final String imageBase64, String certifyId) {
        // Set before the safety check, so exiting during the check reports 10000 unless a failure
        // has reset it.
        decodeSucceeded = true;

        LoadingDialog.with(DecodeActivity.this).setMessage(getString(R.string.wa_safety_checking_init)).show();
        // The ID info is uploaded only after the safety check has passed
        SafetyChecker safetyChecker = SafetyChecker.Holder.instance;
        // The callback is stored on the shared holder instance and replaces any earlier one; it
        // must be set before check() runs.
        safetyChecker.callback = new SafetyChecker.SafetyCheckCallback() {
            @Override
            public void onSuccess() {
                // Posting moves the upload onto the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadIdInfo(decodeResult, imageBase64);
                    }
                });
            }

            @Override
            public void onFailure(final int errCode, final String errMsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure, closes the dialog, clears the flag, reports the safety
                        // check's own error code and finishes.
                        LoadingDialog.dismiss();
                        decodeSucceeded = false;
                        AuthUtils.sendDecodeResult(errCode, null, null);
                        finish();
                    }
                });
            }
        };
        safetyChecker.check();
    }

}
