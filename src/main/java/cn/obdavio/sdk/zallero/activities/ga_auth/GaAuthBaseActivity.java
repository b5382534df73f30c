/*
 * Abstract base for the liveness step of identity authentication, which receives the ID data and
 * cert-token response from the input screen, runs liveness capture, then submits the result. Each
 * success callback shows a success page and calls submitAuthRequest. That method merges the
 * portrait into authData, adds app, device and location details, and posts the request encrypted.
 * The response either reports a result code through AuthUtils and finishes (lite mode) or shows an
 * AuthResultPage. The flags authSuccess and networkError, with the inherited errorCode and
 * cancelMessage, decide which code the exit and close listeners report. initViews must run before
 * any fail page is shown, because those pages use the listeners it creates.
 */
package cn.obdavio.sdk.zallero.activities.ga_auth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import zallero.api.ApiConfig;
import authflow.support.AuthUtils;
import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.ZalleRoConfig;
import cn.obdavio.sdk.zallero.base.DialogRunnable;
import cn.obdavio.sdk.zallero.base.BaseLvdtActivity;
import cn.obdavio.sdk.zallero.net.bean.AuthorizInfoBean;
import cn.obdavio.sdk.zallero.net.bean.CollectionInfo;
import cn.obdavio.sdk.zallero.net.bean.SdkVerifyInfoBean;
import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.BaseGaAuthResp;
import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.GaAuthCheckCertTokenResp;
import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.GaAuthRequestAuthResp;
import cn.obdavio.sdk.zallero.net.bean.resquest.ga_auth.GaAuthDataBean;
import cn.obdavio.sdk.zallero.net.bean.resquest.ga_auth.GaAuthRequestAuthBean;
import cn.obdavio.sdk.zallero.page.AuthResultPage;
import cn.obdavio.sdk.zallero.page.LvdtFailPage;
import cn.obdavio.sdk.zallero.page.LvdtSuccPage;
import cn.obdavio.sdk.zallero.util.controller.FaceDetectController;
import gps.GpsSettingsListener;
import loading.LoadingDialog;
import zallero.callback.ResultCallback;
import http.NetRequest;
import zallero.util.JsonCodec;

import java.util.Locale;

public abstract class GaAuthBaseActivity extends BaseLvdtActivity {

    /**
     * Holds the mode and cert token from the server. It is saved and restored across activity
     * recreation together with authData.
     */
    public GaAuthCheckCertTokenResp certTokenResp;
    /**
     * Set only when the auth request returns retCode 0, and never cleared here. Both exit
     * listeners branch on it.
     */
    public boolean authSuccess = false;
    /**
     * Set by the request's onError, so exitListener reports 10004 instead of 10005.
     */
    public boolean networkError = false;
    public GaAuthDataBean authData;
    /**
     * Copy of certTokenResp's token that the listeners use when reporting a result.
     */
    public String certToken = "";
    /**
     * Created on the first failure and reused afterwards, with its tips reset each time.
     */
    public LvdtFailPage failPage;
    public View.OnClickListener exitListener;
    public View.OnClickListener closeListener;
    public View.OnClickListener retryListener;

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always asks for confirmation first.
        showExitDialog();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These keys match the ones written in onSaveInstanceState. certToken is then derived
        // again from the restored response.
        certTokenResp = savedInstanceState.getParcelable("saveGaAuthCertTokenData");
        authData = savedInstanceState.getParcelable("saveGaAuthIdInfoData");
        certToken = certTokenResp.getCertToken();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("saveGaAuthCertTokenData", certTokenResp);
        outState.putParcelable("saveGaAuthIdInfoData", authData);
        super.onSaveInstanceState(outState);
    }

    public void showExitDialog() {
        showDialog(getString(R.string.wa_exit_auth_flow), null, null, exitListener, null, true, true);
    }

    @Override
    public boolean parseArguments(Bundle args) {
        // Both extras must be present, or false is returned and the fields stay unchanged.
        // GaAuthInputDataActivity.onSubmit puts both keys.
        if (args != null
                && args.getParcelable("GaAuthCertTokenExtra") != null
                && args.getParcelable("GaAuthIdInfoExtra") != null) {
            authData = args.getParcelable("GaAuthIdInfoExtra");
            certTokenResp = args.getParcelable("GaAuthCertTokenExtra");
            certToken = certTokenResp != null ? certTokenResp.getCertToken() : null;
            return true;
        }
        return false;
    }

    @Override
    public void onError(int requestType, String message) {
        if (failPage == null) {
            failPage = new LvdtFailPage(this);
        } else {
            failPage.resetFailTips();
        }
        // A message "timeout" with requestType 3 becomes "timeout(3)". The fixed locale keeps the
        // number's format the same whatever the device language.
        failPage.setFailTips(String.format(Locale.CHINA, "%s(%d)", message, requestType));

        // The button on this page restarts liveness through retryListener.
        failPage.setBtnListener(retryListener);

        attachPage(failPage);
    }

    @Override
    public void initViews() {
        super.initViews();

        if(ZalleRoConfig.isLiteMode()) {
            titleBar.setVisibility(View.GONE);
        }

        // Reports 10000 when the request succeeded with errorCode 0, and errorCode when it
        // succeeded with another code. Otherwise it reports 10004 after a network error, or 10005
        // in any other case, and then closes the activity.
        exitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authSuccess){
                    if (errorCode == 0) {
                        AuthUtils.sendAuthResult(certToken, 10000);
                    } else {
                        AuthUtils.sendAuthResult(certToken, errorCode);
                    }
                } else {
                    if (networkError){
                        AuthUtils.sendAuthResult(certToken, 10004);
                    } else {
                        AuthUtils.sendAuthResult(certToken, 10005);
                    }
                }
                finish();
            }
        };

        // Same as exitListener except that every unsuccessful case reports 10005, whether or not
        // there was a network error.
        closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authSuccess) {
                    if (errorCode == 0) {
                        AuthUtils.sendAuthResult(certToken, 10000);
                    } else {
                        AuthUtils.sendAuthResult(certToken, errorCode);
                    }
                } else {
                    AuthUtils.sendAuthResult(certToken, 10005);
                }
                finish();
            }
        };

        retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liveness restarts only when the camera permission check passes. Otherwise the
                // fail page's button is bound to this same listener, so the user can try again.
                if (requestPermissions2(new String[]{Manifest.permission.CAMERA})) {
                    startLiveness();
                } else {
                    showFailPage(getString(R.string.wa_init_sdk_fail_need_permission));
                }
            }
        };

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        // The more button is hidden and its listener removed, so it cannot be used in this flow.
        moreButton.setVisibility(View.GONE);
        moreButton.setOnClickListener(null);
    }

    @Override
    public void onSuccessLegacy(byte[] avatar, byte[] idCardPicture, String hackParam) {
        LvdtSuccPage succPage = new LvdtSuccPage(this);
        succPage.setAvatar(avatar);
        attachPage(succPage);
        // Passes hackParam through. The token comes from certTokenResp itself, not from the
        // certToken field.
        submitAuthRequest(authData, avatar, certTokenResp.getCertToken(), hackParam);
    }

    @Override
    public void initServices() {
        // On matching devices, asks the user to turn on GPS when it is off
        if (AuthUtils.isVivoOrOppoDevice()) {
            LocationManager locationManagerGaAuth = (LocationManager) AuthUtils.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            if (locationManagerGaAuth == null || !locationManagerGaAuth.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                GpsSettingsListener btnListener = new GpsSettingsListener(this);
                handler.post(new DialogRunnable(this, "当前操作需要开启GPS权限，请手动开启GPS功能", "去开启", "已开启", btnListener, null, true, true));
            }
        }
    }

    @Override
    public void onSuccessResult(byte[] avatar, String sceneCapResStr, String idCardPic, String hackParam) {
        LvdtSuccPage succPage = new LvdtSuccPage(this);
        succPage.setAvatar(avatar);
        attachPage(succPage);
        // The scene capture string is passed in the hackParam slot. idCardPic is not sent.
        submitAuthRequest(authData, avatar, certTokenResp.getCertToken(), sceneCapResStr);
    }

    /**
     * Mutates the authData passed in. hackParam is applied only for the "lansaTec" liveness type,
     * and a null portrait leaves any earlier portrait in place.
     */
    public void submitAuthRequest(final GaAuthDataBean authData,
                                  byte[] portrait,
                                  final String certToken,
                                  final String hackParam) {
        // hackParam is stored only when the liveness type is "lansaTec" and hackParam is not null.
        String livenessType = FaceDetectController.getInstance().getLivenessType();
        if (null != livenessType && !livenessType.isEmpty() && "lansaTec".equals(livenessType)) {
            if (null != hackParam) {
                authData.setHackParam(hackParam);
            }
        }
        if (portrait != null) {
            // NO_WRAP encodes the portrait as one Base64 line with no line breaks.
            authData.setPortrait(Base64.encodeToString(portrait, Base64.NO_WRAP));
        }

        // The loading dialog stays open until the callback hides it, on either result or error.
        showLoading(null);

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(Object resultObj, String resultMsg, int retCode) {
                GaAuthRequestAuthResp authResp = (GaAuthRequestAuthResp) resultObj;
                hideLoading(GaAuthBaseActivity.this);
                // retCode 10003 reports 10000 and finishes at once. No page is shown and no state
                // changes.
                if (retCode == 10003) {
                    AuthUtils.sendAuthResult(certToken, 10000);
                    finish();
                } else {
                    // The failure text comes from the "msg" of the raw JSON response, not from the
                    // typed response object.
                    cancelMessage = JsonCodec.obtain().fromJson(resultMsg, BaseGaAuthResp.class).getMsg();
                    // errorCode is -1 when no response object was parsed.
                    errorCode = authResp != null ? authResp.getAuthRes() : -1;
                    if (retCode == 0) {
                        authSuccess = true;
                    }

                    final GaAuthBaseActivity activity = GaAuthBaseActivity.this;
                    final String authResStr;
                    // retId is 10003 without a response and 10000 when authRes is 0; otherwise it
                    // is authRes itself. For example, authRes 5 gives retId 5.
                    int retId = authResp == null ? 10003 :
                            authResp.getAuthRes() == 0 ? 10000 : authResp.getAuthRes();
                    authResStr = authResp != null ? authResp.getResStr() : null;
                    int mode = activity.certTokenResp.getMode();
                    // Lite mode shows no result page. It reports retId on success, 10004 after a
                    // network error, or errorCode with cancelMessage otherwise, then finishes.
                    if (ZalleRoConfig.isLiteMode()) {
                        if (authSuccess) {
                            AuthUtils.sendAuthResult(activity.certToken, retId);
                        } else if (networkError){
                            AuthUtils.sendAuthResult(activity.certToken, 10004);
                        } else {
                            AuthUtils.sendAuthResultWithMessage(activity.certToken, activity.errorCode, activity.cancelMessage);
                        }
                        finish();
                    } else {
                        AuthResultPage authResultPage = new AuthResultPage(activity);

                        // Modes 16 and 64 share one setter, 18 and 66 share another, and 31 and 79
                        // share a third. Any other mode leaves the page without result text.
                        switch (mode) {
                            case 16:
                                authResultPage.setAuth64Result(authResStr);
                                break;
                            case 18:
                                authResultPage.setAuth66Result(authResStr);
                                break;
                            case 64:
                                authResultPage.setAuth64Result(authResStr);
                                break;
                            case 66:
                                authResultPage.setAuth66Result(authResStr);
                                break;
                            case 22:
                                authResultPage.setAuth22Result(authResStr);
                                break;
                            case 79:
                                authResultPage.setAuth79Result(authResStr);
                                break;
                            case 31:
                                authResultPage.setAuth79Result(authResStr);
                                break;
                        }
                        // The failure reason appears for every non-zero errorCode, including -1
                        // when no response was parsed.
                        if (activity.errorCode != 0) {
                            authResultPage.setAuthFailReason(activity.cancelMessage);
                        }
                        authResultPage.setBtnListener(closeListener);

                        activity.showPage(authResultPage, true);
                    }
                }
            }

            @Override
            public void onError(NetRequest request, Exception e) {
                // The dialog here cannot be dismissed by cancelling. Its button runs exitListener,
                // which now reports 10004.
                dismissLoading(GaAuthBaseActivity.this);
                networkError = true;

                showDialog(getString(R.string.wa_network_error), null, null, exitListener, null, false, false);
            }
        };

        // The request combines authData, the cert token wrapped in AuthorizInfoBean, a new
        // SdkVerifyInfoBean and the collected app and device details.
        GaAuthRequestAuthBean requestAuthBean = new GaAuthRequestAuthBean();
        requestAuthBean.setAuthData(authData);
        AuthorizInfoBean authorizInfoBean = new AuthorizInfoBean(certToken);
        requestAuthBean.setAuthorizInfo(authorizInfoBean);
        SdkVerifyInfoBean sdkVerifyInfoBean = new SdkVerifyInfoBean();
        requestAuthBean.setSdkVerifInfo(sdkVerifyInfoBean);
        CollectionInfo collectionInfo = new CollectionInfo();
        collectionInfo.setPlatform("Android");
        CollectionInfo.AppInfoBean appInfoBean = new CollectionInfo.AppInfoBean();
        appInfoBean.setAppName(AuthUtils.getAppName());
        appInfoBean.setZalleroHost(ApiConfig.host);
        // The build type and the version fields below are fixed strings, not read from the running
        // app.
        appInfoBean.setBuildType("release");

        appInfoBean.setVersionName("6.0.2");

        appInfoBean.setLvdtVer("1400");
        appInfoBean.setReaderVer("2030");

        appInfoBean.setVersionCode(String.valueOf(44));

        collectionInfo.setAppInfo(appInfoBean);

        CollectionInfo.PhoneInfoBean phoneInfoBean = new CollectionInfo.PhoneInfoBean();
        @SuppressLint("HardwareIds") String androidId = Settings.Secure.getString(AuthUtils.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        phoneInfoBean.setImei(androidId);
        phoneInfoBean.setManufacturer(Build.MANUFACTURER);

        @SuppressLint("ServiceCast") TelephonyManager tm = (TelephonyManager) AuthUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The operator name stays null when no TelephonyManager is returned.
        String networkOperatorName = tm != null ? tm.getNetworkOperatorName() : null;
        phoneInfoBean.setNetworkOperatorName(networkOperatorName);
        phoneInfoBean.setNetworkType(AuthUtils.getNetworkType().name());
        phoneInfoBean.setOsVersion("Android " + Build.VERSION.RELEASE);
        phoneInfoBean.setPhoneModel(Build.MODEL);
        collectionInfo.setPhoneInfo(phoneInfoBean);

        String location = AuthUtils.latestLocation;
        // Location text is split on commas, and the first two parts are parsed as doubles;
        // "30.5,114.3" gives LocationBean(30.5, 114.3). If a part is missing or not a number, an
        // exception is thrown and only logged. The raw string stays set, but no LocationBean is
        // added.
        if (!TextUtils.isEmpty(location)) {
            collectionInfo.setLatestLocation(location);
            try {
                String[] locationStr = location.split(",");
                collectionInfo.setLocationBean(new CollectionInfo.LocationBean(Double.parseDouble(locationStr[0]), Double.parseDouble(locationStr[1])));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        requestAuthBean.setCollectionInfo(collectionInfo);
        // The response arrives in callback, as onResult with the parsed GaAuthRequestAuthResp or
        // as onError.
        AuthUtils.postEncrypted(GaAuthBaseActivity.this, "https://auth.idverify.example/v3/api/sdkauth", requestAuthBean, GaAuthRequestAuthResp.class, callback);
    }

    /**
     * Closes the shared LoadingDialog.
     */
    public static void dismissLoading(GaAuthBaseActivity activity) {
        LoadingDialog.dismiss();
    }

    /**
     * Works like onError, but shows the message as given, without a request code appended.
     */
    public void showFailPage(String message) {
        if (failPage == null) {
            failPage = new LvdtFailPage(this);
        } else {
            failPage.resetFailTips();
        }
        failPage.setFailTips(message);

        failPage.setBtnListener(retryListener);

        attachPage(failPage);
    }

    public static void hideLoading(GaAuthBaseActivity activity) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailed(int reason, int event, String message) {
        if (failPage == null) {
            failPage = new LvdtFailPage(this);
        } else {
            failPage.resetFailTips();
        }
        failPage.setFailTips(message);
        failPage.setTitleRetCode(event);

        failPage.setBtnListener(retryListener);

        attachPage(failPage);
    }
}
