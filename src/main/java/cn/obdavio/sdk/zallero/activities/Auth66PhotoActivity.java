/*
 * Runs a face-only authentication page that also shows the result. initServices puts up the photo
 * tips page. The PhotoTaker callback onSuccess then sends the portrait through
 * AuthUtils.requestIdAuth, with no identity fields, using the IDAuthApplResp restored in
 * parseArguments. The authDone and rejected flags, written through static setters, pick the result
 * code the exit listeners report before finishing. The title bar has two steps, photo and result,
 * whose states follow the attached page unless lite mode hides the bar.
 */
package cn.obdavio.sdk.zallero.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import zallero.callback.Auth66PhotoCallback;
import callback.Auth66TipsCallback;
import app.zallero.capture.PhotoTaker;
import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.ZalleRoConfig;
import cn.obdavio.sdk.zallero.base.DialogRunnable;
import cn.obdavio.sdk.zallero.base.BasePage;
import cn.obdavio.sdk.zallero.base.BasePageActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.IDAuthApplResp;
import cn.obdavio.sdk.zallero.page.AuthResultPage;
import cn.obdavio.sdk.zallero.page.TakePictureTipsPage;
import loading.LoadingDialog;
import authflow.support.AuthUtils;
import zallero.util.JsonCodec;

/**
 * 刷脸认证页面，包括结果页面
 */
public class Auth66PhotoActivity extends BasePageActivity implements PhotoTaker.PhotoCallback {

    public TakePictureTipsPage tipsPage;
    public PhotoTaker photoPicker;
    public IDAuthApplResp authApplResp;
    public String certToken;
    public boolean authDone = false;
    public boolean rejected = false;

    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (authDone) {
                AuthUtils.sendAuthResult(certToken, 10000);
            } else if (rejected) {
                AuthUtils.sendAuthResult(certToken, 10004);
            } else {
                AuthUtils.sendAuthResultWithMessage(certToken, errorCode, cancelMessage);
            }
            finish();
        }
    };
    public View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Cancelling ignores rejected: only authDone yields 10000, and every other state
            // yields 10005.
            if (authDone) {
                AuthUtils.sendAuthResult(certToken, 10000);
            } else {
                AuthUtils.sendAuthResult(certToken, 10005);
            }
            finish();
        }
    };

    public static void requestExit(Auth66PhotoActivity activity) {
        activity.showExitDialog();
    }

    public static boolean setRejected(Auth66PhotoActivity activity, boolean rejected) {
        activity.rejected = rejected;
        return rejected;
    }

    public static boolean setAuthDone(Auth66PhotoActivity activity, boolean authDone) {
        activity.authDone = authDone;
        return authDone;
    }

    public static void dismissLoading(Auth66PhotoActivity activity) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(String errorMessage) {
        LoadingDialog.dismiss();
        // Posting through handler defers building the error dialog until the handler runs it,
        // after the loading dialog has been dismissed.
        handler.post(new DialogRunnable(this, errorMessage, null, null, null, null, true, false));
    }

    @Override
    public void onSuccess(String photoBase64) {
        LoadingDialog.builder(this).setMessage(getString(R.string.wa_loading_default)).show();
        // The identity number, name and setValue arguments are null because this page collects
        // only a face; the photo string is passed on as received.
        AuthUtils.requestIdAuth(this, authApplResp, photoBase64, null, null, null, new Auth66PhotoCallback(this));
    }

    @Override
    public boolean parseArguments(Bundle state) {
        authApplResp = AuthUtils.parseIdAuthApplResp(state);
        if (authApplResp != null) {
            // Returns false if the bundle holds no restorable response; otherwise certToken is
            // cached for the listeners and onActivityResult.
            certToken = authApplResp.getAuthorizInfo().getCertToken();
            return true;
        }
        return false;
    }

    @Override
    public void onPageAttached(BasePage page) {
        // Lite mode hides the title bar in initViews, so the states are left as they are.
        if (ZalleRoConfig.isLiteMode()) {
            return;
        }
        if (page instanceof TakePictureTipsPage) {
            // With two slots, state 10 sits on the photo step for the tips page and on the result
            // step for AuthResultPage.
            titleBar.setTitleStates(10, 11);
        } else if (page instanceof AuthResultPage) {
            titleBar.setTitleStates(11, 10);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a photoPicker, the result is not forwarded, and code 10003 is reported with the
        // cached token instead.
        if (photoPicker != null) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        } else {
            AuthUtils.sendAuthResult(certToken, 10003);
        }
    }


    @Override
    public void initServices() {
        // The page is created only once, so a repeated initServices call reuses the same page and
        // callback.
        if (tipsPage == null) {
            tipsPage = new TakePictureTipsPage(this);
            tipsPage.setBtnClickListener(new Auth66TipsCallback(this));
        }
        showPage(tipsPage, false);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (ZalleRoConfig.isLiteMode()) {
            titleBar.setVisibility(View.GONE);
        } else {
            // The titles and initial states cover two steps, matching the slots used in
            // onPageAttached.
            titleBar.setTitlesFromResources(R.string.wa_get_face, R.string.wa_label_auth_result);
            titleBar.setTitleStates(10, 11);
        }
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Auth66PhotoActivity.requestExit(Auth66PhotoActivity.this);
            }
        };
        backButton.setOnClickListener(backListener);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public final void showExitDialog() {
        // The dialog gets only cancelListener, so leaving through it reports 10000 after authDone
        // and 10005 otherwise.
        showDialog(getString(R.string.wa_exit_auth_flow), null, null, cancelListener, null, true, true);
    }

    @Override
    public void release() {
        super.release();
        // After the base class cleanup, the capture helper is released if one was created.
        if (photoPicker != null) {
            photoPicker.release();
        }
    }

    public static void startPhotoActivity(Activity context, IDAuthApplResp idAuthAppResp) {
        // Follows the same launch pattern as the other activities: JSON under "idAuthAppResp", the
        // caller finished, and the transition animation suppressed with zero resources.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("idAuthAppResp", JsonCodec.obtain().toJson(idAuthAppResp));
        intent.setClass(context, Auth66PhotoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.finish();
        context.overridePendingTransition(0, 0);
    }
}
