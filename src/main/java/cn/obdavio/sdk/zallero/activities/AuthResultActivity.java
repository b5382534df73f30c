/*
 * Shows the outcome of an auth request and reports it when the user leaves. launch packs the cert
 * token, result string, code, message and mode into extras, and parseArguments copies back only
 * the keys that are present. onStart builds an AuthResultPage, picks the 64-style or 66-style
 * result setter by mode, and adds a failure reason when the code is non-zero. Back, the title back
 * button and the page button all call finishWithResult. That method reports on both AuthUtils
 * channels and then finishes.
 */
package cn.obdavio.sdk.zallero.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.obdavio.sdk.zallero.base.BasePage;
import cn.obdavio.sdk.zallero.base.BasePageActivity;
import cn.obdavio.sdk.zallero.page.AuthResultPage;
import authflow.support.AuthUtils;

public class AuthResultActivity extends BasePageActivity {

    public int retCode;

    public String retMessage;

    public String certToken;

    public String resStr;

    /**
     * Selects which result setter the page uses; unlisted modes get no result text.
     */
    public int authMode;

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page is rebuilt on every onStart, so coming back to this activity shows it again.
        AuthResultPage resultPage = new AuthResultPage(this);
        // Modes 16, 64, 144, 160 and 192 use setAuth64Result. Modes 18, 66, 146, 162 and 194 use
        // setAuth66Result.
        switch (authMode) {
            case 16: {
                resultPage.setAuth64Result(resStr);
                break;
            }
            case 64: {
                resultPage.setAuth64Result(resStr);
                break;
            }
            case 66: {
                resultPage.setAuth66Result(resStr);
                break;
            }
            case 144: {
                resultPage.setAuth64Result(resStr);
                break;
            }
            case 146: {
                resultPage.setAuth66Result(resStr);
                break;
            }
            case 160: {
                resultPage.setAuth64Result(resStr);
                break;
            }
            case 162: {
                resultPage.setAuth66Result(resStr);
                break;
            }
            case 192: {
                resultPage.setAuth64Result(resStr);
                break;
            }
            case 194: {
                resultPage.setAuth66Result(resStr);
                break;
            }
            case 18: {
                resultPage.setAuth66Result(resStr);
                break;
            }
            default:
                break;
        }
        // A failure reason is shown only for a non-zero code.
        if (retCode != 0) {
            resultPage.setAuthFailReason(retMessage);
        }
        resultPage.setBtnListener(view -> finishWithResult());
        showPage(resultPage, false);
    }

    public final void finishWithResult() {
        // A retCode of 0 is reported as 10000. Any other code is reported unchanged, together with
        // retMessage.
        if (retCode == 0) {
            AuthUtils.sendAuthResult(certToken, 10000);
            AuthUtils.sendNiaAuthResult(certToken, 10000);
        } else {
            AuthUtils.sendAuthResultWithMessage(certToken, retCode, retMessage);
            AuthUtils.sendNiaAuthResultWithMessage(certToken, retCode, retMessage);
        }
        finish();
    }

    @Override
    public void onPageAttached(BasePage page) {

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The title bar is hidden, but its back button is still wired to finishWithResult.
        titleBar.setVisibility(View.GONE);
        View.OnClickListener listener = view -> finishWithResult();
        backButton.setOnClickListener(listener);
    }

    public static void closeResult(AuthResultActivity activity) {
        activity.finishWithResult();
    }

    public static void launch(Context context, String certToken, String resStr, int retCode, String msg, int mode) {
        // A null context returns without starting anything.
        if (context == null) return;
        Intent intent = new Intent(context, AuthResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("authResultCertToken", certToken);
        bundle.putString("authResultResStr", resStr);
        bundle.putInt("authResultRetCode", retCode);
        bundle.putString("authResultRetMsg", msg);
        bundle.putInt("authResultMode", mode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean parseArguments(Bundle arguments) {
        if(arguments.containsKey("authResultCertToken")) this.certToken = arguments.getString("authResultCertToken");
        if(arguments.containsKey("authResultResStr")) this.resStr = arguments.getString("authResultResStr");
        // If the key is absent, retCode keeps its field default of 0, which counts as success. The
        // 10003 default applies only when the key holds something other than an int.
        if(arguments.containsKey("authResultRetCode")) this.retCode = arguments.getInt("authResultRetCode", 10003);
        if(arguments.containsKey("authResultRetMsg")) this.retMessage = arguments.getString("authResultRetMsg");
        if(arguments.containsKey("authResultMode")) this.authMode = arguments.getInt("authResultMode");
        return true;
    }
}
