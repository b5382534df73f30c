/*
 * Drives an ID authentication in which a credential is first read by cloud decode, then a portrait
 * is taken, and both are submitted together to the badge endpoint. parseArguments restores the
 * IDAuthApplResp and its cert token. onDecodeResult stores the decoded data and read image and
 * shows the photo tips page. The PhotoTaker callback onSuccess then builds an IDAuthBageDataBean
 * from the stored fields and posts it. The authDone and rejected flags, written through static
 * setters, decide which result code the exit listeners report. onPageAttached moves the title
 * bar's step states as pages change, except in lite mode, where the title bar is hidden.
 */
package cn.obdavio.sdk.zallero.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import callback.Auth66BadgeCallback;
import callback.Auth66DecTipsCallback;
import app.zallero.capture.PhotoTaker;
import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.ZalleRoConfig;
import cn.obdavio.sdk.zallero.base.DialogRunnable;
import cn.obdavio.sdk.zallero.base.BaseCloudDecodeActivity;
import cn.obdavio.sdk.zallero.base.BasePage;
import cn.obdavio.sdk.zallero.net.bean.SdkVerifyInfoBean;
import cn.obdavio.sdk.zallero.net.bean.resp.IDAuthApplResp;
import cn.obdavio.sdk.zallero.net.bean.resp.IDAuthBadgeResp;
import cn.obdavio.sdk.zallero.net.bean.resquest.IDAuthBageDataBean;
import cn.obdavio.sdk.zallero.net.bean.resquest.IdInfoEntity;
import cn.obdavio.sdk.zallero.page.AuthResultPage;
import cn.obdavio.sdk.zallero.page.LvdtSuccPage;
import cn.obdavio.sdk.zallero.page.ReadIdCardBlePage;
import cn.obdavio.sdk.zallero.page.TakePictureTipsPage;
import cn.obdavio.sdk.zallero.widget.TitleBar;
import zallero.api.ApiConfig;
import zallero.decode.DecodeResult;
import loading.LoadingDialog;
import authflow.support.AuthUtils;
import zallero.util.JsonCodec;

public class Auth66DecAndPhotoActivity extends BaseCloudDecodeActivity implements PhotoTaker.PhotoCallback {

    /**
     * Filled by onDecodeResult and read by onSuccess to build the id info sent with the portrait.
     */
    public DecodeResult decodeResult;
    public String readImg;
    public TakePictureTipsPage tipsPage;
    public PhotoTaker photoTaker;
    public IDAuthApplResp authApplResp;
    public String certToken;
    /**
     * Both flags start false; the listeners read them only when clicked, so they must be set
     * before the user confirms or cancels.
     */
    public boolean authDone = false;
    public boolean rejected = false;

    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // authDone is checked first, so with both flags true the code sent is 10000, not
            // 10004. With neither flag set, errorCode and cancelMessage are forwarded instead.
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
            // The rejected flag is ignored here: anything short of authDone reports 10005.
            if (authDone) {
                AuthUtils.sendAuthResult(certToken, 10000);
            } else {
                AuthUtils.sendAuthResult(certToken, 10005);
            }
            finish();
        }
    };

    public static void requestExit(Auth66DecAndPhotoActivity activity) {
        activity.showExitDialog();
    }

    /**
     * Returns the value just stored, so a caller can assign and test in one expression.
     */
    public static boolean setRejected(Auth66DecAndPhotoActivity activity, boolean rejected) {
        activity.rejected = rejected;
        return rejected;
    }

    public static boolean setAuthDone(Auth66DecAndPhotoActivity activity, boolean authDone) {
        activity.authDone = authDone;
        return authDone;
    }

    public static void dismissLoading(Auth66DecAndPhotoActivity activity) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(String errorMessage) {
        LoadingDialog.dismiss();
        // The error dialog is posted through handler rather than shown directly, so it is built
        // when the handler runs the message.
        handler.post(new DialogRunnable(this, errorMessage, null, null, null, null, true, false));
    }

    @Override
    public void onSuccess(String photoBase64) {
        // The loading dialog stays up for the badge request. The decoded data and read image come
        // from the earlier onDecodeResult call, so decoding must have finished first.
        LoadingDialog.builder(this).setMessage(getString(R.string.wa_loading_default)).show();
        IdInfoEntity idInfo = AuthUtils.toIdInfoEntity(decodeResult);
        IDAuthApplResp applResp = authApplResp;
        String ewmImage = readImg;
        Auth66BadgeCallback callback = new Auth66BadgeCallback(this);

        IDAuthBageDataBean rootBean = new IDAuthBageDataBean();
        IDAuthBageDataBean.AuthData authData = new IDAuthBageDataBean.AuthData();
        authData.setIdInfo(idInfo);
        authData.setPortrait(photoBase64);
        authData.setReadImg(ewmImage);
        rootBean.setAuthData(authData);
        rootBean.setSdkVerifInfo(new SdkVerifyInfoBean());
        // Authorization info is taken from the launch response restored in parseArguments.
        rootBean.setAuthorizInfo(applResp.getAuthorizInfo());
        rootBean.setCollectionInfo(AuthUtils.buildCollectionInfo());

        AuthUtils.postRequest(this, ApiConfig.badgeUrl, rootBean, IDAuthBadgeResp.class, callback);
    }

    public static void startPhotoActivity(Activity context, IDAuthApplResp idAuthAppResp) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("idAuthAppResp", JsonCodec.obtain().toJson(idAuthAppResp));
        intent.setClass(context, Auth66PhotoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.finish();
        context.overridePendingTransition(0, 0);
    }

    @Override
    public boolean parseArguments(Bundle state) {
        authApplResp = AuthUtils.parseIdAuthApplResp(state);
        // Returns false when no response can be restored; otherwise certToken is cached for every
        // result report the listeners make.
        if (authApplResp != null) {
            certToken = authApplResp.getAuthorizInfo().getCertToken();
            return true;
        }
        return false;
    }

    @Override
    public void onPageAttached(BasePage page) {
        // In lite mode initViews hides the title bar, so no step states are updated.
        if (ZalleRoConfig.isLiteMode()) {
            return;
        }
        if (page instanceof ReadIdCardBlePage) {
            // State 10 moves along the three slots: the first for the card-reading page, the
            // second for the photo tips page and LvdtSuccPage, and the third for the result page.
            // Other page types leave the states unchanged.
            titleBar.setTitleStates(10, 11, 11);
        } else if (page instanceof TakePictureTipsPage) {
            titleBar.setTitleStates(11, 10, 11);
        } else if (page instanceof LvdtSuccPage) {
            titleBar.setTitleStates(11, 10, 11);
        } else if (page instanceof AuthResultPage) {
            titleBar.setTitleStates(11, 11, 10);
        }
    }

    @Override
    public void onDecodeResult(DecodeResult result, String ewmImage, String extra) {
        decodeResult = result;
        readImg = ewmImage;
        LoadingDialog.dismiss();
        // The tips page and its button callback are created once and reused if another decode
        // result arrives.
        if (tipsPage == null) {
            tipsPage = new TakePictureTipsPage(this);
            tipsPage.setBtnClickListener(new Auth66DecTipsCallback(this));
        }
        showPage(tipsPage, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first so the base activity sees every result; the result is forwarded to
        // photoTaker only while one exists.
        if (photoTaker != null) {
            photoTaker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        if (ZalleRoConfig.isLiteMode()) {
            titleBar.setVisibility(View.GONE);
        } else {
            TitleBar titleBar = this.titleBar;
            Resources resources = titleBar.getResources();
            // The three titles line up with the three state slots set in onPageAttached, and the
            // initial states match the card-reading step.
            titleBar.setTitles(resources.getText(R.string.wa_label_read_idcard).toString(), resources.getText(R.string.wa_get_face).toString(), resources.getText(R.string.wa_label_auth_result).toString());
            this.titleBar.setTitleStates(10, 11, 11);
        }
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Auth66DecAndPhotoActivity.requestExit(Auth66DecAndPhotoActivity.this);
            }
        };
        // The back button and the hardware back key both lead to the same exit dialog.
        backButton.setOnClickListener(backListener);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public final void showExitDialog() {
        // Only cancelListener is wired into the dialog, so leaving the flow through it reports
        // 10000 when authDone is set and 10005 otherwise, then finishes.
        showDialog(getString(R.string.wa_exit_auth_flow), null, null, cancelListener, null, true, true);
    }

    @Override
    public void release() {
        super.release();
        // After the base cleanup, the capture helper is released. Both listeners are then dropped,
        // since as anonymous inner classes they hold a reference to this activity.
        if (photoTaker != null) {
            photoTaker.release();
        }
        cancelListener = null;
        confirmListener = null;
    }
}
