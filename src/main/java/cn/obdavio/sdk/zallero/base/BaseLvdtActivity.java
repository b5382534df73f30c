/*
 * Base activity for the liveness step: it runs a safety check, opens liveness capture through
 * FaceDetectController, and turns each vendor result or error into the abstract onSuccessResult or
 * onFailed calls that subclasses implement. Three success shapes (paired result, avatar with
 * liveness token, token with bizId) all go into onSuccessResult, with unused arguments left null.
 * Error paths map raw vendor codes to retCode groups and build a message from a string resource
 * plus the raw code in parentheses. The safety checker is a shared singleton, so its callback is
 * replaced on each call.
 */
package cn.obdavio.sdk.zallero.base;

import android.util.Pair;
import android.widget.Toast;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.util.controller.FaceDetectController;

import app.zallero.capture.SafetyChecker;
import app.zallero.capture.ZetaLivenessManager;

import authflow.support.AuthUtils;

import consumers.DetectCallback;
import consumers.ResultCallback;

import loading.LoadingDialog;

/**
 * 活体检测Activity基类
 */
public abstract class BaseLvdtActivity extends BasePageActivity
        implements ResultCallback, DetectCallback {

    /**
     * Passed to the live activity and to the result reports made here; it stays empty unless
     * something sets it.
     */
    public String captcha = "";

    /**
     * 安全检测
     */
    public void startSafetyCheck() {
        // The loading dialog stays up until one of the callbacks below dismisses it on the
        // handler.
        LoadingDialog.create(this)
                .setMessage(getString(R.string.wa_safety_checking_init))
                .show();
        // This is assigned before check() is called, and the field is shared on the singleton, so
        // each assignment replaces the previous callback.
        SafetyChecker.Holder.instance.callback = new SafetyChecker.SafetyCheckCallback() {
            @Override
            public void onSuccess() {
                // Both outcomes are posted to handler, so the dialog and activity work run on the
                // handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                        startLiveness();
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                        // These two messages are matched literally. They get a dialog but no
                        // result report and no finish(), so the activity stays open.
                        if ("安全检测启动失败(0x18)".equals(msg)
                                || "安全检测启动失败(0x17)".equals(msg)) {
                            showDialog(msg, null, null, null, null, false, true);
                            return;
                        }
                        // Ordinal 0 reports on both auth channels and ordinal 1 on the liveness
                        // channel. Any other live type reports nothing but still finishes.
                        switch (FaceDetectController.getInstance().getLiveType().ordinal()) {
                            case 0:
                                AuthUtils.sendAuthResultWithMessage(captcha, code, msg);
                                AuthUtils.sendNiaAuthResultWithMessage(captcha, code, msg);
                                break;
                            case 1:
                                AuthUtils.sendLvdtResult(captcha, code, msg);
                                break;
                        }
                        finish();
                    }
                });
            }
        };
        SafetyChecker.Holder.instance.check();
    }

    /**
     * 打开活体检测页面
     */
    public void startLiveness() {
        // Registers this activity as the detect listener before starting, so results come back
        // through the callback methods of this class.
        FaceDetectController.getInstance()
                .setFaceDetectListener(this)
                .startLiveActivity(captcha, BaseLvdtActivity.this);
    }

    @Override
    public void onResult(Pair<byte[], String> first, Pair<String, String> second) {
        // first supplies avatar and extra, and second supplies bizId and authSig, in that order.
        onSuccessResult(first.first, first.second, second.first, second.second);
    }

    @Override
    public void onServerError(int code, String msg) {
        /* 重试次数限制 */
        if (code == -4 || code == -3) {
            // Codes -4 and -3 only add a toast; the code is still mapped and passed to onFailed
            // below.
            Toast.makeText(this, getString(R.string.wa_lansatec_retry_too_much, code), Toast.LENGTH_LONG).show();
        }
        // retCode is first picked from the leading two digits of the decimal text, then overridden
        // by the exact-code switch. For example, 21345 gives 10201; 31001 starts as 10200 and
        // becomes 10205; 24000 becomes 10204; and -4 falls to 10200.
        int retCode;
        String codeText = String.valueOf(code);
        if (codeText.startsWith("21")) {
            retCode = 10201;
        } else if (codeText.startsWith("22")) {
            retCode = 10202;
        } else if (codeText.startsWith("23")) {
            retCode = 10203;
        } else {
            retCode = 10200;
        }
        // Codes not listed here keep the result from the prefix check.
        switch (code) {
            case 31001:
            case 31002:
            case 31006:
            case 31007:
            case 31008:
            case 31009:
                retCode = 10205;
                break;
            case 32001:
            case 32002:
            case 32003:
                retCode = 10206;
                break;
            case 40001:
                retCode = 10211;
                break;
            case 33001:
            case 33002:
                retCode = 10207;
                break;
            case 34001:
            case 34002:
            case 34003:
            case 34004:
                retCode = 10209;
                break;
            case 35001:
            case 35002:
                retCode = 10210;
                break;
            case 50001:
            case 50002:
            case 50003:
            case 50004:
            case 50005:
            case 50006:
            case 50007:
                retCode = 10212;
                break;
            case 24000:
                retCode = 10204;
                break;
        }
        // The message always uses the drabelio error resources, followed by the raw code, e.g. the
        // resource text plus "(31001)".
        onFailed(code,
                retCode,
                getString(AuthUtils.getDetectErrorResId("drabelio", retCode)) + "(" + code + ")"
        );
    }

    @Override
    public void release() {
        // Controller resources are freed before the superclass release runs.
        FaceDetectController.getInstance().releaseResource();
        super.release();
    }

    @Override
    public void onSuccess(byte[] avatar, String livenessToken) {
        // The liveness token travels in the extra slot; bizId and authSig stay null.
        onSuccessResult(avatar, livenessToken, null, null);
    }

    @Override
    public void onTokenSuccess(String token) {
        // bizId comes from the ZetaLivenessManager singleton, not from the callback; avatar and
        // extra stay null.
        String bizId = ZetaLivenessManager.getInstance().getBizId();
        onSuccessResult(null, null, bizId, token);
    }

    @Override
    public void onFailure(String vendor, int code, String msg) {
        /* 重试次数限制 */
        if (code == -4 || code == -3) {
            Toast.makeText(this, getString(R.string.wa_lansatec_retry_too_much, code), Toast.LENGTH_LONG).show();
        }
        // Stays 0 for any vendor other than the two handled, and that 0 then goes to onFailed and
        // to the resource lookup. A null vendor throws NullPointerException at the string switch.
        int retCode = 0;
        switch (vendor) {
            // lansaTec codes map to the 10131-10136 groups, with 10130 for anything unlisted; e.g.
            // 735 gives 10133.
            case "lansaTec":
                switch (code) {
                    case 703:
                        retCode = 10131;
                        break;
                    case 704:
                    case 735:
                    case 736:
                    case 737:
                        retCode = 10133;
                        break;
                    case 705:
                        retCode = 10134;
                        break;
                    case 707:
                    case 708:
                    case 709:
                        retCode = 10135;
                        break;
                    case 711:
                    case 712:
                        retCode = 10132;
                        break;
                    case 714:
                    case 715:
                    case 716:
                        retCode = 10136;
                        break;
                    default:
                        retCode = 10130;
                        break;
                }
                break;
            // Uses the same prefix-then-exact mapping as onServerError.
            case "drabelio":
                String codeText = String.valueOf(code);
                if (codeText.startsWith("21")) {
                    retCode = 10201;
                } else if (codeText.startsWith("22")) {
                    retCode = 10202;
                } else if (codeText.startsWith("23")) {
                    retCode = 10203;
                } else {
                    retCode = 10200;
                }
                switch (code) {
                    case 31001:
                    case 31002:
                    case 31006:
                    case 31007:
                    case 31008:
                    case 31009:
                        retCode = 10205;
                        break;
                    case 32001:
                    case 32002:
                    case 32003:
                        retCode = 10206;
                        break;
                    case 40001:
                        retCode = 10211;
                        break;
                    case 33001:
                    case 33002:
                        retCode = 10207;
                        break;
                    case 34001:
                    case 34002:
                    case 34003:
                    case 34004:
                        retCode = 10209;
                        break;
                    case 35001:
                    case 35002:
                        retCode = 10210;
                        break;
                    case 50001:
                    case 50002:
                    case 50003:
                    case 50004:
                    case 50005:
                    case 50006:
                    case 50007:
                        retCode = 10212;
                        break;
                    case 24000:
                        retCode = 10204;
                        break;
                }
                break;
        }
        // Unlike onServerError, the resource lookup here uses the reported vendor.
        onFailed(code,
                retCode,
                getString(AuthUtils.getDetectErrorResId(vendor, retCode)) + "(" + code + ")"
        );
    }

    @Override
    public void onErrorCode(int code, String msg) {
        /* 重试次数限制 */
        if (code == -4 || code == -3) {
            Toast.makeText(this, getString(R.string.wa_lansatec_retry_too_much, code), Toast.LENGTH_LONG).show();
        }
        int retCode;
        // Same table as the lansaTec branch of onFailure; e.g. 708 gives 10135 and 700 gives
        // 10130.
        switch (code) {
            case 703:
                retCode = 10131;
                break;
            case 704:
            case 735:
            case 736:
            case 737:
                retCode = 10133;
                break;
            case 705:
                retCode = 10134;
                break;
            case 707:
            case 708:
            case 709:
                retCode = 10135;
                break;
            case 711:
            case 712:
                retCode = 10132;
                break;
            case 714:
            case 715:
            case 716:
                retCode = 10136;
                break;
            default:
                retCode = 10130;
                break;
        }
        // The text comes from the verification error resources, not the detect resources that the
        // other two handlers use.
        onFailed(code,
                retCode,
                getString(AuthUtils.getVerErrorResId(retCode)) + "(" + code + ")"
        );
    }

    @Override
    @Deprecated
    public abstract void onSuccessLegacy(byte[] avatar, byte[] bestPhoto, String token);

    /**
     * 验证结果处理
     */
    @Override
    public abstract void onSuccessResult(byte[] avatar, String extra, String bizId, String authSig);

    /**
     * 验证失败
     */
    @Override
    public abstract void onFailed(int code, int retCode, String message);

    @Override
    public abstract void onError(int code, String message);
}
