/*
 * Drives the on-screen authentication flow around liveness. A camera permission check leads to the
 * safety check. A successful liveness result shows LvdtSuccPage while a second safety check runs
 * through AuthCallback, whose outcome reaches onAuthResult or ends the activity. Failures attach
 * one reused LvdtFailPage whose button retries liveness. Leaving reports a code chosen from the
 * aborted and expired flags, falling back to errorCode and cancelMessage, then finishes; lite mode
 * hides the title bar and skips the result page.
 */
package cn.obdavio.sdk.zallero.base;

import android.Manifest;
import android.view.View;

import app.zallero.capture.SafetyChecker;

import authflow.support.AuthUtils;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.ZalleRoConfig;
import cn.obdavio.sdk.zallero.page.AuthResultPage;
import cn.obdavio.sdk.zallero.page.LvdtFailPage;
import cn.obdavio.sdk.zallero.page.LvdtSuccPage;

import consumers.AuthFlowCallback;

import zallero.util.Logger;

import java.util.Locale;
import java.util.Objects;

/**
 * 活体检测认证Activity基类
 */
public abstract class BaseLvdtAuthActivity extends BaseLvdtActivity implements AuthFlowCallback {
    /**
     * aborted is checked before expired, so it wins when both are set. Together they select the
     * code reported when the flow ends.
     */
    public boolean aborted = false;
    public boolean expired = false;
    public View.OnClickListener successClick;
    public View.OnClickListener exitClick;
    public View.OnClickListener retryClick;
    /**
     * Created lazily and reused; each path that shows it clears old tips first and binds
     * retryClick again.
     */
    public LvdtFailPage failPage;

    /**
     * 退出按钮点击事件
     */
    @Override
    public void onBackPressed() {
        // Back never leaves directly: it asks for confirmation, and only exitClick reports and
        // finishes.
        showExitDialog();
    }

    /**
     * 退出按钮点击事件
     */
    public static void handleExitClick(BaseLvdtAuthActivity act) {
        act.showExitDialog();
    }

    public final void showExitDialog() {
        // exitClick is null until initViews has run and again after release.
        showDialog(getString(R.string.wa_exit_auth_flow),
                null, null, exitClick, null, true, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A visible page layout means a page is already on screen, so nothing changes.
        if (pageLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // With the drabelio live type, returning here never shows the fail page.
        if (Objects.equals(ZalleRoConfig.getLiveType(), "drabelio")) {
            return;
        }
        // Otherwise the hidden layout, e.g. one that onPause found empty, gets the fail page so
        // the user can retry.
        if (failPage == null) {
            failPage = new LvdtFailPage(this);
        } else {
            failPage.resetFailTips();
        }
        failPage.setBtnListener(retryClick);
        attachPage(failPage);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only an empty layout is hidden, and that is what makes the next onResume show the fail
        // page.
        if (pageLayout.getChildCount() == 0) {
            pageLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 开始安全检测
     */
    @Override
    public void onStartSafetyCheck() {
        startSafetyCheck();
    }

    @Override
    public void onError(int code, String message) {
        if (failPage == null) {
            failPage = new LvdtFailPage(this);
        } else {
            failPage.resetFailTips();
        }
        // Formatted with Locale.CHINA as the message followed by the code in parentheses, e.g.
        // "timeout(7)".
        failPage.setFailTips(String.format(Locale.CHINA, "%s(%d)", message, code));
        failPage.setBtnListener(retryClick);
        attachPage(failPage);
    }

    @Override
    public void requestCameraPermission() {
        if (titleBar != null) {
            // Posting to titleBar defers the permission check to the view's message queue. Without
            // a titleBar, the flow fails with the default message.
            titleBar.post(new Runnable() {
                @Override
                public void run() {
                    /* 检查摄像头权限 */
                    boolean hasPermission = requestPermissions2(
                            new String[]{Manifest.permission.CAMERA}
                    );
                    // With permission, the full path starts at the safety check, unlike
                    // retryClick, which goes straight to liveness.
                    if (hasPermission) {
                        startSafetyCheck();
                    } else {
                        Logger.error("start lvdt fail");
                        showFailPage(getString(R.string.wa_init_sdk_fail_need_permission));
                    }
                }
            });
        } else {
            showFailPage(getString(R.string.wa_init_sdk_fail_default));
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        // Lite mode hides the title bar, which is also why onPageAttached skips title updates.
        if (ZalleRoConfig.isLiteMode()) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setTitlesFromResources(R.string.wa_label_capture_portrait, R.string.wa_label_auth_result);
            titleBar.setTitleStates(10, 11);
        }

        successClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // aborted reports 10000, then expired reports 10004, and otherwise errorCode with
                // cancelMessage is reported; each case then finishes.
                if (aborted) {
                    AuthUtils.sendAuthResult(captcha, 10000);
                    AuthUtils.sendNiaAuthResult(captcha, 10000);
                } else if (expired) {
                    AuthUtils.sendAuthResult(captcha, 10004);
                    AuthUtils.sendNiaAuthResult(captcha, 10004);
                } else {
                    AuthUtils.sendAuthResultWithMessage(captcha, errorCode, cancelMessage);
                    AuthUtils.sendNiaAuthResultWithMessage(captcha, errorCode, cancelMessage);
                }
                finish();
            }
        };

        exitClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the exit dialog reports 10000 if aborted and 10005 otherwise.
                if (aborted) {
                    AuthUtils.sendAuthResult(captcha, 10000);
                    AuthUtils.sendNiaAuthResult(captcha, 10000);
                } else {
                    AuthUtils.sendAuthResult(captcha, 10005);
                    AuthUtils.sendNiaAuthResult(captcha, 10005);
                }
                finish();
            }
        };

        retryClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* 检查权限 */
                boolean hasPermission = requestPermissions2(
                        new String[]{Manifest.permission.CAMERA}
                );
                // Retry skips the safety check and reopens liveness directly once camera
                // permission is held.
                if (hasPermission) {
                    startLiveness();
                } else {
                    Logger.error("start lvdt fail");
                    showFailPage(getString(R.string.wa_init_sdk_fail_need_permission));
                }
            }
        };

        /* 退出按钮点击，弹窗提示 */
        View.OnClickListener backClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleExitClick(BaseLvdtAuthActivity.this);
            }
        };
        backButton.setOnClickListener(backClick);
    }

    /**
     * 显示失败界面
     *
     * @param msg 失败信息
     */
    public void showFailPage(String msg) {
        if (failPage == null) {
            failPage = new LvdtFailPage(this);
        } else {
            failPage.resetFailTips();
        }
        failPage.setFailTips(msg);
        failPage.setBtnListener(retryClick);
        attachPage(failPage);
    }

    /**
     * 验证失败
     *
     * @param code     错误码
     * @param retCode  标题上显示的错误码
     * @param msg      失败信息
     */
    @Override
    public void onFailed(int code, int retCode, String msg) {
        if (failPage == null) {
            failPage = new LvdtFailPage(this);
        } else {
            failPage.resetFailTips();
        }
        failPage.setFailTips(msg);
        // retCode goes into the fail page title, while msg already carries the raw code.
        failPage.setTitleRetCode(retCode);
        failPage.setBtnListener(retryClick);
        attachPage(failPage);
    }

    @Override
    public void onSuccessLegacy(byte[] avatar, byte[] thumbnail, String bizId) {
        // Same flow as onSuccessResult but through DeprecatedAuthCallback; the bizId parameter is
        // stored as its token.
        LvdtSuccPage succPage = new LvdtSuccPage(this);
        succPage.setAvatar(avatar);
        attachPage(succPage);
        showLoading(getString(R.string.wa_loading_default));

        DeprecatedAuthCallback callback = new DeprecatedAuthCallback(this, avatar, thumbnail, bizId);
        SafetyChecker.Holder.instance.callback = callback;
        SafetyChecker.Holder.instance.check();
    }

    @Override
    public void onSuccessResult(byte[] avatar, String extra, String bizId, String sdkToken) {
        // The success page and loading indicator stay up while the second safety check runs. Its
        // outcome arrives through AuthCallback on the handler, either as onAuthResult or as a
        // reported failure followed by finish.
        LvdtSuccPage succPage = new LvdtSuccPage(this);
        succPage.setAvatar(avatar);
        attachPage(succPage);
        showLoading(getString(R.string.wa_loading_default));

        /* 安全检测 */
        AuthCallback callback = new AuthCallback(this, avatar, extra, bizId, sdkToken);
        // Replaces whatever callback the shared checker held, so this check's result goes to this
        // AuthCallback.
        SafetyChecker.Holder.instance.callback = callback;
        SafetyChecker.Holder.instance.check();
    }

    /**
     * 授权异步回调，在安全检测后回调
     */
    @Override
    public abstract void onAuthResult(byte[] avatar, String extra, String bizId, String sdkToken);

    @Override
    @Deprecated
    public abstract void onAuthResultLegacy(byte[] avatar, byte[] thumbnail, String bizId);

    /**
     * 显示结果页面
     */
    public void showResult(String result) {
        /* 小白模式，跳过展示结果 */
        if (ZalleRoConfig.isLiteMode()) {
            // Lite mode reports directly, with the same precedence as successClick, and finishes
            // without showing a page.
            if (aborted) {
                AuthUtils.sendAuthResult(captcha, 10000);
                AuthUtils.sendNiaAuthResult(captcha, 10000);
            } else if (expired) {
                AuthUtils.sendAuthResult(captcha, 10004);
                AuthUtils.sendNiaAuthResult(captcha, 10004);
            } else {
                AuthUtils.sendAuthResultWithMessage(captcha, errorCode, cancelMessage);
                AuthUtils.sendNiaAuthResultWithMessage(captcha, errorCode, cancelMessage);
            }
            finish();
            return;
        }

        AuthResultPage resultPage = new AuthResultPage(this);
        resultPage.setAuth66Result(result);
        // A fail reason is shown only when errorCode is non-zero.
        if (errorCode != 0) {
            resultPage.setAuthFailReason(cancelMessage);
        }
        resultPage.setBtnListener(successClick);
        showPage(resultPage, true);
    }

    /**
     * 根据页面修改标题栏
     */
    @Override
    public void onPageAttached(BasePage page) {
        /* 小白模式，这里不需要处理 */
        if (ZalleRoConfig.isLiteMode()) {
            return;
        }
        // Fail and success pages use the same title states; the result page reverses them.
        if (page instanceof LvdtFailPage) {
            titleBar.setTitleStates(10, 11);
        }
        else if (page instanceof LvdtSuccPage) {
            titleBar.setTitleStates(10, 11);
        }
        else if (page instanceof AuthResultPage) {
            titleBar.setTitleStates(11, 10);
        }
    }

    /**
     * 回收监听器
     */
    @Override
    public void release() {
        // The listeners are dropped after the superclass release.
        super.release();
        successClick = null;
        exitClick = null;
    }
}
