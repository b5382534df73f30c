/*
 * Runs a safety check, then exchanges the caller's auth request for a cert token and license,
 * reporting each outcome through AuthUtils. onStart shows a loading dialog and hands a callback to
 * the shared SafetyChecker singleton. On success it reads the "authRequestContent" extra and calls
 * requestAuthInfo, whose response either starts startLicenseRequest or ends the flow with a result
 * code. navigateByMode then picks the follow-up activity from the token's mode. Each failure path
 * shown dismisses the static LoadingDialog, sends a result and finishes, and the SafetyChecker
 * callback field is shared, so whichever caller assigns it last receives the check result.
 */
package cn.obdavio.sdk.zallero.activities.ga_auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.ZalleRoConfig;
import cn.obdavio.sdk.zallero.net.bean.AuthorizInfoBean;
import cn.obdavio.sdk.zallero.net.bean.SdkVerifyInfoBean;
import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.BaseGaAuthResp;
import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.GaAuthCheckCertTokenResp;
import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.GaLicenseResp;
import cn.obdavio.sdk.zallero.net.bean.resquest.LicenseBean;
import cn.obdavio.sdk.zallero.net.bean.resquest.ga_auth.GaAuthCheckCertTokenBean;
import cn.obdavio.sdk.zallero.net.bean.resquest.ga_auth.GaAuthDataBean;

import zallero.util.JsonCodec;

import app.zallero.capture.SafetyChecker;

import java.util.List;

import loading.LoadingDialog;

import callbacks.FaceCropper;

import callbacks.LicenseCallback;

import authflow.support.AuthUtils;

import zallero.callback.ResultCallback;

import http.NetRequest;

public class AuthEntryGaAuthActivity extends Activity {

    /**
     * Its handleMessage does nothing; it is used only through post, which runs the Runnable on the
     * looper of the thread that built it, here the main thread in onCreate.
     */
    public static class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

        }
    }


    /**
     * Created in onCreate, which Android runs before onStart, so the safety-check callbacks always
     * find it set.
     */
    public MainHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new MainHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The dialog is static, so it is closed here in case the activity goes away while a
        // request is still pending.
        LoadingDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on every start, so coming back to this activity shows the dialog and runs
        // the safety check again.
        LoadingDialog dialog = LoadingDialog.with(this).message(getString(R.string.wa_safety_checking_init));
        dialog.show();
        SafetyChecker checker = SafetyChecker.Holder.instance;
        // This assignment replaces any earlier callback on the singleton, so it must happen before
        // check() below.
        checker.callback = new SafetyChecker.SafetyCheckCallback() {
            @Override
            public void onSuccess() {
                AuthEntryGaAuthActivity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle extras = AuthEntryGaAuthActivity.this.getIntent().getExtras();
                        // A missing extras bundle and an empty request string are treated the
                        // same: code 10006 is sent with a null request and nothing goes to the
                        // network.
                        if (extras == null || TextUtils.isEmpty(extras.getString("authRequestContent"))){
                            LoadingDialog.dismiss();
                            AuthUtils.sendAuthResult(null, 10006);
                            AuthEntryGaAuthActivity.this.finish();
                        } else {
                            AuthEntryGaAuthActivity.dispatchAuthRequest(AuthEntryGaAuthActivity.this,
                                    extras.getString("authRequestContent"));
                        }
                    }
                });

            }

            @Override
            public void onFailure(final int code,final String message) {
                AuthEntryGaAuthActivity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                        // The checker's own code and message are passed on unchanged.
                        AuthUtils.sendAuthResultWithMessage(null, code, message);
                        AuthEntryGaAuthActivity.this.finish();
                    }
                });
            }
        };

        checker.check();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as an application context start this
     * screen; the string is read back in onStart under the same key.
     */
    public static void launch(Context context, String authRequestInfo) {
        Bundle mBundle = new Bundle();
        mBundle.putString("authRequestContent", authRequestInfo);

        Intent mIntent = new Intent(context, AuthEntryGaAuthActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * The loading dialog opened here is not closed on code 0, so it stays up while
     * startLicenseRequest and later screens run.
     */
    public final void requestAuthInfo(final String authRequestInfo) {
        LoadingDialog dialog = LoadingDialog.with(this).message(getString(R.string.wa_loading_init));
        dialog.show();

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(Object result, String rawData, int code) {
                // The cast happens before the code is checked, but data is only used on the code 0
                // path.
                GaAuthCheckCertTokenResp data = (GaAuthCheckCertTokenResp) result;
                if (code == 0) {
                    AuthEntryGaAuthActivity.startLicenseRequest(AuthEntryGaAuthActivity.this, data, authRequestInfo);
                } else if (code == 10003) {
                    LoadingDialog.dismiss();
                    AuthUtils.sendAuthResult(authRequestInfo, 10003);
                    AuthEntryGaAuthActivity.this.finish();
                } else {
                    LoadingDialog.dismiss();
                    // For any other code, the raw JSON is parsed again as BaseGaAuthResp only to
                    // read its msg for the result.
                    BaseGaAuthResp errResp = JsonCodec.obtain().fromJson(rawData, BaseGaAuthResp.class);
                    AuthUtils.sendAuthResultWithMessage(authRequestInfo, code, errResp.getMsg());
                    AuthEntryGaAuthActivity.this.finish();
                }
            }

            @Override
            public void onError(NetRequest request, Exception error) {
                LoadingDialog.dismiss();
                // Network or transport failures all map to code 10004.
                AuthUtils.sendAuthResult(authRequestInfo, 10004);
                AuthEntryGaAuthActivity.this.finish();
            }
        };

        // The body pairs an empty SdkVerifyInfoBean with an AuthorizInfoBean built from the raw
        // request string.
        GaAuthCheckCertTokenBean authInfoRequest = new GaAuthCheckCertTokenBean();
        SdkVerifyInfoBean sdkVerifyInfoBean = new SdkVerifyInfoBean();
        authInfoRequest.setSdkVerifInfo(sdkVerifyInfoBean);
        AuthorizInfoBean authorizInfoBean = new AuthorizInfoBean(authRequestInfo);
        authInfoRequest.setAuthorizInfo(authorizInfoBean);

        String url = "https://auth.service.example/v3/api/getauthinfo";
        AuthUtils.postEncrypted(this, url, authInfoRequest, GaAuthCheckCertTokenResp.class, callback);
    }

    /**
     * Only the live type "liveness" leads to a license request, answered by LicenseCallback. Any
     * other type closes the dialog and reports 4102 through both result senders.
     */
    public static void startLicenseRequest(AuthEntryGaAuthActivity authActivity,
                                           GaAuthCheckCertTokenResp mAuthCertToken, String authRequestInfo) {
        if (TextUtils.equals("liveness", ZalleRoConfig.getLiveType())) {
            final LicenseCallback callback = new LicenseCallback(authActivity, "lansaTec", mAuthCertToken);

            final LicenseBean licenseRequest = new LicenseBean();
            licenseRequest.setPlatform("android");
            // The app id sent is the package name of the application context, not of this
            // activity.
            licenseRequest.setAppId(AuthUtils.getAppContext().getPackageName());
            licenseRequest.setLvdtType("lansaTec");

            String url = "https://auth.service.example/v3/api/getlicense";
            AuthUtils.postEncrypted(authActivity, url, licenseRequest, GaLicenseResp.class, callback);
        } else {
            LoadingDialog.dismiss();
            AuthUtils.sendAuthResult(authRequestInfo, 4102);
            AuthUtils.sendNiaAuthResult(authRequestInfo, 4102);
            authActivity.finish();
        }
    }

    /**
     * A static wrapper, so the safety-check callback can start requestAuthInfo on a given
     * instance.
     */
    public static void dispatchAuthRequest(AuthEntryGaAuthActivity authActivity, String authRequestInfo) {
        authActivity.requestAuthInfo(authRequestInfo);
    }

    /**
     * Picks the next screen from the mode. 79 and 31 go to GaAuth79BleActivity. 66, 64, 18 and 16
     * go to GaAuthInputDataActivity when ID data is needed, otherwise 64 and 16 go to
     * GaAuth18Activity and 66 and 18 to GaAuth66Activity. 22 goes to input or GaAuth22Activity.
     * Any other mode reports 4102. For example, mode 18 with needInfo ["fullName"] opens the input
     * screen, and with an empty list it opens GaAuth66Activity.
     */
    public static void navigateByMode(AuthEntryGaAuthActivity authActivity,
                                      GaAuthCheckCertTokenResp mAuthCertToken) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        if (mAuthCertToken.getMode() == 79
                || mAuthCertToken.getMode() == 31) {
            GaAuthDataBean idInfoBean = new GaAuthDataBean();
            idInfoBean.setAuthMode(mAuthCertToken.getMode());
            mBundle.putParcelable("GaAuthCertTokenExtra", mAuthCertToken);
            mBundle.putParcelable("GaAuthIdInfoExtra", idInfoBean);
            intent.setClass(authActivity, GaAuth79BleActivity.class);
        } else if (mAuthCertToken.getMode() == 66
                || mAuthCertToken.getMode() == 64
                || mAuthCertToken.getMode() == 18
                || mAuthCertToken.getMode() == 16) {
            if (authActivity.needsUserInput(mAuthCertToken.getNeedInfo())) {
                // On the input path the token travels under "authRequestContent", not
                // "GaAuthCertTokenExtra", and no GaAuthDataBean is attached.
                mBundle.putParcelable("authRequestContent", mAuthCertToken);
                intent.setClass(authActivity, GaAuthInputDataActivity.class);
            } else {
                GaAuthDataBean idInfoBean = new GaAuthDataBean();
                idInfoBean.setAuthMode(mAuthCertToken.getMode());
                mBundle.putParcelable("GaAuthCertTokenExtra", mAuthCertToken);
                mBundle.putParcelable("GaAuthIdInfoExtra", idInfoBean);
                if (mAuthCertToken.getMode() == 64
                        || mAuthCertToken.getMode() == 16) {
                    intent.setClass(authActivity, GaAuth18Activity.class);
                } else {
                    intent.setClass(authActivity, GaAuth66Activity.class);
                }
            }
        } else if (mAuthCertToken.getMode() == 22) {
            if (authActivity.needsUserInput(mAuthCertToken.getNeedInfo())) {
                mBundle.putParcelable("authRequestContent", mAuthCertToken);
                intent.setClass(authActivity, GaAuthInputDataActivity.class);
            } else {
                GaAuthDataBean idInfoBean = new GaAuthDataBean();
                idInfoBean.setAuthMode(mAuthCertToken.getMode());
                mBundle.putParcelable("GaAuthCertTokenExtra", mAuthCertToken);
                mBundle.putParcelable("GaAuthIdInfoExtra", idInfoBean);
                intent.setClass(authActivity, GaAuth22Activity.class);
            }
        } else {
            LoadingDialog.dismiss();
            // This result is keyed by the cert token rather than by the original request string.
            AuthUtils.sendAuthResult(mAuthCertToken.getCertToken(),
                    4102);
            authActivity.finish();
            return;
        }

        // Shared exit for every mode that was matched: the dialog closes and this activity
        // finishes after starting the next one, so it does not stay on the back stack.
        LoadingDialog.dismiss();
        intent.putExtras(mBundle);
        authActivity.startActivity(intent);
        authActivity.finish();
    }

    /**
     * Returns true as soon as any entry exactly matches one of the four ID field names, compared
     * case-sensitively. A null or empty list returns false. For example, ["photo", "fullName"]
     * returns true on the second entry, and ["photo"] returns false.
     */
    public final boolean needsUserInput(List<String> needInfo) {
        if (needInfo == null || needInfo.size() == 0) {
            return false;
        }

        for (String item : needInfo) {
            String[] idInfoStrs = new String[]{"idNum", "fullName", "idStartDate", "idEndDate"};
            for (String idInfoStr : idInfoStrs) {
                if (item.equals(idInfoStr)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Points the shared checker's callback at a FaceCropper for this token, replacing the one set
     * in onStart, then runs the check again.
     */
    public static void startLivenessCheck(AuthEntryGaAuthActivity authActivity,
                                          GaAuthCheckCertTokenResp mAuthCertToken) {
        SafetyChecker checker = SafetyChecker.Holder.instance;
        checker.callback = new FaceCropper(authActivity, mAuthCertToken);
        checker.check();
    }
}
