/*
 * Abstract base for the liveness screen with success and fail pages. parseArguments fills captcha
 * and the signature. initViews builds the retry and cancel listeners, hides the title bar and
 * starts a safety check. A capture success shows the success page, runs the shared SafetyChecker,
 * and only then calls the subclass's startLiveness to send the result. Errors reuse one fail page
 * bound to retryListener. onPause and onResume together bring up that fail page when the user
 * returns to an empty, hidden page container.
 */
package cn.obdavio.sdk.zallero.activities;

import android.os.Bundle;
import android.view.View;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BaseLvdtActivity;
import cn.obdavio.sdk.zallero.base.BasePage;
import cn.obdavio.sdk.zallero.net.bean.AuthorizInfoBean;
import cn.obdavio.sdk.zallero.page.LvdtFailPage;
import cn.obdavio.sdk.zallero.page.LvdtSuccPage;

import java.util.Locale;

import authflow.support.AuthUtils;

import callback.ZetaCallback;

import app.zallero.capture.SafetyChecker;

import loading.LoadingDialog;

import zallero.util.Logger;

public abstract class LvdtPageActivity3 extends BaseLvdtActivity implements ZetaCallback {

    /**
     * Created on first need and reused afterwards; resetFailTips clears earlier text before each
     * reuse.
     */
    public LvdtFailPage failPage;
    /**
     * Built in initViews and attached to every fail page this class shows.
     */
    public View.OnClickListener retryListener;
    /**
     * Reports 10005 and finishes; it is the listener passed to the exit confirmation dialog.
     */
    public View.OnClickListener cancelListener;
    public String certTokenSignature;

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding an empty container marks that no page was shown before leaving; onResume checks
        // the visibility to decide whether to show the fail page.
        if (pageLayout.getChildCount() == 0) {
            pageLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back with a hidden page container shows the fail page for a retry
        if (pageLayout.getVisibility() != View.VISIBLE) {
            if (failPage == null) {
                failPage = new LvdtFailPage(this);
            } else {
                failPage.resetFailTips();
            }
            failPage.setBtnListener(retryListener);
            attachPage(failPage);
        }
    }

    public final void confirmExit() {
        showDialog(getString(R.string.wa_exit_auth_flow), null, null, cancelListener, null, true, true);
    }

    @Override
    public void onPageAttached(BasePage page) {

    }

    @Override
    public void initViews() {
        super.initViews();
        retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts only if camera permission is granted; otherwise the fail page
                // shows the permission message and stays bound to retry.
                if (hasPermissions(new String[]{android.Manifest.permission.CAMERA})) {
                    restartLiveness();
                } else {
                    Logger.error("start lvdt fail");
                    String msg = getString(R.string.wa_init_sdk_fail_need_permission);
                    if (failPage == null) {
                        failPage = new LvdtFailPage(LvdtPageActivity3.this);
                    } else {
                        failPage.resetFailTips();
                    }
                    failPage.setFailTips(msg);
                    failPage.setBtnListener(retryListener);
                    attachPage(failPage);
                }
            }
        };

        cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling reports 10005 with its standard message for the current captcha.
                AuthUtils.sendLvdtResult(captcha, 10005, AuthUtils.getResultMessage(10005));
                finish();
            }
        };

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        titleBar.setVisibility(View.GONE);
        // The safety check starts as soon as the views and listeners exist.
        startSafetyCheck();
    }

    @Override
    public void onSuccessResult(final byte[] avatar, final String certifyId, final String stZIM, final String stDrabelioVerifyResult) {
        // The success page and a loading indicator appear before the safety check, so the avatar
        // stays visible while waiting.
        LvdtSuccPage succPage = new LvdtSuccPage(this);
        succPage.setAvatar(avatar);
        attachPage(succPage);
        showLoading(getString(R.string.wa_loading_default));
        // The liveness result is sent only after the safety check has passed
        SafetyChecker safetyChecker = SafetyChecker.Holder.instance;
        // The callback replaces any earlier one on the shared instance and must be set before
        // check().
        safetyChecker.callback = new SafetyChecker.SafetyCheckCallback() {
            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The avatar is passed as the first argument; the subclass receives it
                        // under its own parameter name.
                        startLiveness(avatar, certifyId, stZIM, stDrabelioVerifyResult);
                    }
                });
            }

            @Override
            public void onFailure(final int errCode, final String errMsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                        // A failed check reports its own code and message, then closes.
                        AuthUtils.sendLvdtResult(captcha, errCode, errMsg);
                        finish();
                    }
                });
            }
        };
        safetyChecker.check();
    }

    @Override
    public void onSuccessLegacy(byte[] frameData, byte[] avatar, String hackSign) {

    }

    private void restartLiveness() {
        // Calls the inherited no-argument startLiveness, not the abstract four-argument method
        // declared here.
        startLiveness();
    }

    @Override
    public void onError(int resultCode, String errorTips) {
        if (failPage == null) {
            failPage = new LvdtFailPage(this);
        } else {
            failPage.resetFailTips();
        }
        // Appends the code to the tips in brackets; for example, "Timeout" and 5 give
        // "Timeout(5)".
        failPage.setFailTips(String.format(Locale.CHINA, "%s(%d)", errorTips, resultCode));
        failPage.setBtnListener(retryListener);
        attachPage(failPage);
    }

    @Override
    public void onFailed(int step, int resultCode, String errorTips) {
        if (failPage == null) {
            failPage = new LvdtFailPage(this);
        } else {
            failPage.resetFailTips();
        }
        failPage.setFailTips(errorTips);
        // The tips are shown unchanged and the code goes in the page title; step is not used.
        failPage.setTitleRetCode(resultCode);
        failPage.setBtnListener(retryListener);
        attachPage(failPage);
    }

    /**
     * Subclasses send the capture result to the server here after the safety check passes.
     */
    @Override
    public abstract void startLiveness(byte[] avatar, String certifyId, String stZIM, String stDrabelioVerifyResult);

    @Override
    @Deprecated
    public abstract void startLivenessLegacy(byte[] frameData, byte[] avatar, String hackSign);

    @Override
    public boolean parseArguments(Bundle args) {
        AuthorizInfoBean authorizInfoBean = AuthUtils.getJsonFromBundle(args,
                "LVDTapplyAuthorizBean", AuthorizInfoBean.class);
        // Reads the key that LvdtActivity3.launch writes; a missing bean makes parsing fail.
        if (authorizInfoBean != null) {
            this.captcha = authorizInfoBean.getCertToken();
            this.certTokenSignature = authorizInfoBean.getCertTokenSignature();
        } else {
            return false;
        }
        return true;
    }
}
