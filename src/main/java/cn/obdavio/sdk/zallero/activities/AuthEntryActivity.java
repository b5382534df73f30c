/*
 * Acts as the entry screen for two request kinds, "auth" and "lvdt", started by the static
 * launchers with the request parcel and a "type" key in the intent bundle. When
 * onSafetyCheckPassed runs, it reads that bundle, shows a loading dialog and picks a path from the
 * configured live type and the request mode: a license download, a safety check, loading a carried
 * portrait, or direct submission. The fields idAuthResp, niaAuthResp, nextStep and requestType
 * carry state across these asynchronous steps, and the safety-check callback routes to whichever
 * response object was prepared. Paths end by reporting a result code through AuthUtils, by
 * launching a follow-up screen, or both.
 */
package cn.obdavio.sdk.zallero.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.ZalleRoConfig;
import cn.obdavio.sdk.zallero.base.BaseEntryActivity;
import cn.obdavio.sdk.zallero.entities.AuthRequestContent;
import cn.obdavio.sdk.zallero.entities.LvdtRequestContent;
import cn.obdavio.sdk.zallero.net.bean.AuthorizInfoBean;
import cn.obdavio.sdk.zallero.net.bean.SdkVerifyInfoBean;
import cn.obdavio.sdk.zallero.net.bean.resp.IDAuthApplResp;
import cn.obdavio.sdk.zallero.net.bean.resp.IDAuthDataResp;
import cn.obdavio.sdk.zallero.net.bean.resp.IDInfoCheckResp;
import cn.obdavio.sdk.zallero.net.bean.resp.NewLicenseResp;
import cn.obdavio.sdk.zallero.net.bean.resp.NiaAuthApplResp;
import cn.obdavio.sdk.zallero.net.bean.resp.NiaAuthDataResp;
import cn.obdavio.sdk.zallero.net.bean.resquest.CheckBusTokenRequestBean;
import cn.obdavio.sdk.zallero.net.bean.resquest.IdInfoEntity;
import cn.obdavio.sdk.zallero.net.bean.resquest.NewLicenseBean;
import cn.obdavio.sdk.zallero.util.WzFutureResult;
import cn.obdavio.sdk.zallero.util.controller.FaceDetectController;

import app.zallero.capture.BitmapLoadTask;
import app.zallero.capture.PhotoTaker;
import app.zallero.capture.SafetyChecker;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import loading.LoadingDialog;

import authflow.support.AuthUtils;

import zallero.callback.IdInfoCheckCallback;
import zallero.callback.LicenseCallback;

import zallero.api.ApiConfig;

import zallero.callback.ResultCallback;

import http.NetRequest;

/**
 * Implements PhotoTaker.PhotoCallback, so the photo taker built in the carried-portrait branch
 * reports back through onSuccess and onFailure below.
 */
public class AuthEntryActivity extends BaseEntryActivity implements PhotoTaker.PhotoCallback {

    /**
     * Set only by routeIdFlow and read by the safety-check success callback, which checks it
     * before niaAuthResp.
     */
    public IDAuthApplResp idAuthResp;

    /**
     * Set only by routeNiaFlow; used by the safety-check callback only when idAuthResp is null.
     */
    public NiaAuthApplResp niaAuthResp;

    /**
     * Created only in the carried-portrait branch of onSafetyCheckPassed; it is released and
     * nulled on teardown so the second of onPause and onDestroy skips it.
     */
    public PhotoTaker photoTaker;

    /**
     * Step string from the photo callback, later passed as the picBest argument of submitIdAuth or
     * submitNiaAuth when the configured live type is carryPortrait.
     */
    public String nextStep;

    /**
     * Read from the bundle in onSafetyCheckPassed; initLivenessSdk relies on it having been set
     * there first.
     */
    public String requestType;

    /**
     * Kept so onDestroy can tell whether the shared checker still holds this activity's callback.
     */
    private SafetyChecker.SafetyCheckCallback safetyCheckCallback;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending posts, such as the safety-check callbacks or the portrait-load failure, so
        // they do not route or finish after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (photoTaker != null) {
            photoTaker.release();
            photoTaker = null;
        }
        // The checker is a single shared instance; the identity test clears the callback only if
        // it is still the one this activity registered, leaving any newer registration alone.
        SafetyChecker checker = SafetyChecker.Holder.instance;
        if (checker.callback == safetyCheckCallback) {
            checker.callback = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the photo taker as soon as the activity is finishing instead of waiting for
        // onDestroy; nulling it makes the later onDestroy check skip a second release.
        if (isFinishing()) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (photoTaker != null) {
                photoTaker.release();
                photoTaker = null;
            }
        }
    }

    /**
     * The bundle keys and the "lvdt" type must match what onSafetyCheckPassed reads.
     * FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-activity context.
     */
    public static void startLvdt(Context context, LvdtRequestContent lvdtContent) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("lvdtRequestContent", lvdtContent);
        bundle.putString("type", "lvdt");
        Intent intent = new Intent(context, AuthEntryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onSuccess(String step) {
        this.nextStep = step;
        if (AuthUtils.isSpecialMode(requestContent)) {
            routeNiaFlow(requestContent);
        } else if (AuthUtils.isPhotoMode(requestContent)) {
            routeIdFlow(requestContent);
        } else {
            LoadingDialog.dismiss();
            // Neither mode applies, so code 4102 goes out on both the auth and the NIA result
            // channels.
            AuthUtils.sendAuthResult(requestContent.getCertToken(), 4102);
            AuthUtils.sendNiaAuthResult(requestContent.getCertToken(), 4102);
            finish();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        LoadingDialog.dismiss();
        AuthUtils.sendAuthResultWithMessage(requestContent != null ? requestContent.getCertToken() : "", 10002, errorMsg);
        AuthUtils.sendNiaAuthResultWithMessage(requestContent != null ? requestContent.getCertToken() : "", 10002, errorMsg);
        finish();
    }

    @Override
    public void onSafetyCheckPassed() {
        AuthUtils.requestLocation(this);
        Bundle bundle = getIntent().getExtras();
        requestType = bundle.getString("type");
        // Any type other than "lvdt" is treated as an auth request read from "authRequestContent".
        if (requestType.equals("lvdt")) {
            lvdtRequest = bundle.getParcelable("lvdtRequestContent");
            // A missing request, token or signature ends the lvdt flow with code 10006 and its
            // standard message.
            if (lvdtRequest == null
                    || TextUtils.isEmpty(lvdtRequest.getCertToken())
                    || TextUtils.isEmpty(lvdtRequest.getCertTokenSignature())) {
                LoadingDialog.dismiss();
                AuthUtils.sendLvdtResult(lvdtRequest != null ? lvdtRequest.getCertToken() : null, 10006, AuthUtils.getResultMessage(10006));
                finish();
            } else {
                LoadingDialog.create(this)
                        .setMessage(getString(R.string.wa_loading_init))
                        .show();
                String liveType = ZalleRoConfig.getLiveType();
                // The lvdt path goes only through dispatchLiveType; it never builds idAuthResp or
                // niaAuthResp.
                dispatchLiveType(liveType);
            }
        } else {
            requestContent = bundle.getParcelable("authRequestContent");
            // On failed validation this method dismisses and finishes without sending a result
            // itself.
            if (!AuthUtils.validateRequest(requestContent)) {
                LoadingDialog.dismiss();
                finish();
                return;
            }
            LoadingDialog.create(this)
                    .setMessage(getString(R.string.wa_loading_init))
                    .show();
            // In decode mode with a business token, the token is checked first against
            // idInfoCheckUrl; IdInfoCheckCallback gets the bundle so the flow can resume from the
            // response.
            if (requestContent.isDecodeModeEnable() && !TextUtils.isEmpty(requestContent.getBusinessToken())) {
                CheckBusTokenRequestBean checkBusTokenRequestBean = new CheckBusTokenRequestBean();
                checkBusTokenRequestBean.setBusinessToken(requestContent.getBusinessToken());
                checkBusTokenRequestBean.setSdkVerifyInfo(new SdkVerifyInfoBean());
                IdInfoCheckCallback idInfoCheckCallback = new IdInfoCheckCallback(this, bundle);
                AuthUtils.postRequest(this, ApiConfig.idInfoCheckUrl, checkBusTokenRequestBean, IDInfoCheckResp.class, idInfoCheckCallback);
            } else {
                String liveType = ZalleRoConfig.getLiveType();
                if ("carryPortrait".equals(liveType)) {
                    // A carried-portrait request without a URI sends 10006 on the auth channel and
                    // 4102 on the NIA channel.
                    if (requestContent.getCarryPortraitUri() == null) {
                        LoadingDialog.dismiss();
                        AuthUtils.sendAuthResult(requestContent.getCertToken(), 10006);
                        AuthUtils.sendNiaAuthResult(requestContent.getCertToken(), 4102);
                        finish();
                        return;
                    }
                    // Passing this activity as the callback sends the taker's results to onSuccess
                    // and onFailure.
                    photoTaker = new PhotoTaker(this, this);
                    Uri carryPortraitUri = requestContent.getCarryPortraitUri();
                    // Load the carried portrait in the background, waiting at most five seconds
                    final PhotoTaker taker = photoTaker;
                    // The load runs on the taker's executor; waiting on it from a separate thread
                    // keeps future.get off the main thread.
                    final Future future = taker.executor.submit(new BitmapLoadTask(taker, carryPortraitUri));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                    Bitmap bitmap;
                    String errorMsg = null;
                    try {
                        bitmap = (Bitmap) future.get(5000L, TimeUnit.MILLISECONDS);
                    } catch (ExecutionException | InterruptedException | TimeoutException e) {
                        e.printStackTrace();
                        bitmap = null;
                        // An ExecutionException yields a message only when its cause is a
                        // WzFutureResult; for any other cause errorMsg stays null and
                        // recognizeFace receives the null bitmap.
                        if (e instanceof ExecutionException) {
                            Throwable cause = e.getCause();
                            if (cause instanceof WzFutureResult) {
                                errorMsg = cause.getMessage();
                            }
                        } else if (!TextUtils.isEmpty(e.getMessage()) && !(e instanceof TimeoutException)) {
                            // For an interrupt with a message, the text after the first ": " is
                            // used, e.g. "x.Y: busy" gives "busy" and "a: b: c" gives "b"; without
                            // that separator the whole message is kept.
                            String[] parts = e.getMessage().split(": ");
                            if (parts.length > 1) {
                                errorMsg = parts[1];
                            } else {
                                errorMsg = e.getMessage();
                            }
                        } else {
                            // A timeout, or an interrupt with an empty message, falls back to this
                            // fixed message.
                            errorMsg = "\u5b89\u5168\u68c0\u6d4b\u542f\u52a8\u5931\u8d25(0x18)";
                        }
                    }
                    // Any non-empty message ends the flow through the photo callback instead of
                    // handing the bitmap on. recognizeFace stays on this thread (it waits on its
                    // own tasks) and posts its result to the main thread.
                    if (TextUtils.isEmpty(errorMsg)) {
                        taker.recognizeFace(bitmap);
                        return;
                    }
                    // Copied into a final local so the posted runnable can capture it.
                    final String loadError = errorMsg;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The callback is read when the runnable runs on the handler, and the
                            // failure is skipped if it is null then.
                            PhotoTaker.PhotoCallback photoCallback = taker.callback;
                            if (photoCallback != null) {
                                photoCallback.onFailure(loadError);
                            }
                        }
                    });
                        }
                    }).start();
                } else if (AuthUtils.isSpecialMode(requestContent)) {
                    // Same routing as onSuccess, used when no carried portrait is configured.
                    routeNiaFlow(requestContent);
                } else if (AuthUtils.isPhotoMode(requestContent)) {
                    routeIdFlow(requestContent);
                } else {
                    LoadingDialog.dismiss();
                    AuthUtils.sendAuthResult(requestContent.getCertToken(), 4102);
                    AuthUtils.sendNiaAuthResult(requestContent.getCertToken(), 4102);
                    finish();
                }
            }
        }
    }

    public final void dispatchLiveType(String liveType) {
        // "liveness" fetches licenses from baseUrl + "getAllLicense" and hands them to
        // LicenseCallback; "carryPortrait" goes straight to the safety check; any other value
        // matches no case and nothing happens here.
        switch (liveType) {
            case "liveness":
                LicenseCallback licenseCallback = new LicenseCallback(this);
                NewLicenseBean newLicenseBean = new NewLicenseBean(AuthUtils.getAppContext());
                AuthUtils.postRequest(this, ApiConfig.baseUrl + "getAllLicense", newLicenseBean, NewLicenseResp.class, licenseCallback);
                break;
            case "carryPortrait":
                runSafetyCheck();
                break;
        }
    }

    public final void initFaceController(String liveType, NewLicenseResp.LicenseListBean licenseListBean) {
        // Unpacks one license entry; retry comes from the license, unlike initLivenessSdk, which
        // passes Integer.MAX_VALUE.
        String licenseStr = licenseListBean.getLicenseStr();
        String licenseKey = licenseListBean.getLicenseKey();
        String securityConfig = licenseListBean.getSecurityConfig();
        String bizId = licenseListBean.getBizId();
        int retry = licenseListBean.getRetry();
        switch (liveType) {
            case "drabelio":
                // The controller flag is reset before each init so the new controller starts from
                // a cleared state.
                FaceDetectController.resetFlag();
                FaceDetectController.getInstance().initZetaFaceController(licenseStr, bizId, securityConfig, retry);
                break;
            case "lansaTec":
                FaceDetectController.resetFlag();
                FaceDetectController.getInstance().initLansaTecController(licenseStr, licenseKey, retry);
                break;
            default:
                // An unknown live type reports 10006 with the wrong-type message on both channels
                // and finishes.
                LoadingDialog.dismiss();
                AuthUtils.sendAuthResultWithMessage(requestContent.getCertToken(), 10006, getString(R.string.wa_wrong_lvdt_type));
                AuthUtils.sendNiaAuthResultWithMessage(requestContent.getCertToken(), 10006, getString(R.string.wa_wrong_lvdt_type));
                finish();
                break;
        }

    }

    public final void initLivenessSdk(NewLicenseResp.LicenseBean data) {
        String licenseStr = data.getLicenseStr();
        String licenseKey = data.getLicenseKey();
        String liveType = ZalleRoConfig.getLiveType();
        // For lvdt, "liveness" initialises the controller as "lansaTec" with Integer.MAX_VALUE
        // retries and hands the token and signature to LvdtActivity3.
        if (requestType.equals("lvdt")) {
            switch (liveType) {
                case "liveness":
                    FaceDetectController.resetFlag();
                    FaceDetectController.getInstance().setLivenessType("lansaTec")
                            .initLansaTecController(licenseStr, licenseKey, Integer.MAX_VALUE);
                    LoadingDialog.dismiss();
                    LvdtActivity3.launch(this, lvdtRequest.getCertToken(), lvdtRequest.getCertTokenSignature());
                    break;
                default:
                    LoadingDialog.dismiss();
                    AuthUtils.sendAuthResultWithMessage(requestContent.getCertToken(), 10006, getString(R.string.wa_wrong_lvdt_type));
                    AuthUtils.sendNiaAuthResultWithMessage(requestContent.getCertToken(), 10006, getString(R.string.wa_wrong_lvdt_type));
                    finish();
                    break;
            }
        } else {
            // For auth requests, the same controller init is followed by the safety check, whose
            // success routes to the prepared idAuthResp or niaAuthResp.
            switch (liveType) {
                case "liveness":
                    FaceDetectController.resetFlag();
                    FaceDetectController.getInstance().setLivenessType("lansaTec")
                            .initLansaTecController(licenseStr, licenseKey, Integer.MAX_VALUE);
                    break;
                default:
                    LoadingDialog.dismiss();
                    AuthUtils.sendAuthResultWithMessage(requestContent.getCertToken(), 10006, getString(R.string.wa_wrong_lvdt_type));
                    AuthUtils.sendNiaAuthResultWithMessage(requestContent.getCertToken(), 10006, getString(R.string.wa_wrong_lvdt_type));
                    finish();
                    break;
            }
            runSafetyCheck();
        }
    }

    public final void runSafetyCheck() {
        // Registers a fresh callback on the shared checker and starts the check.
        SafetyChecker checker = SafetyChecker.Holder.instance;
        // The callback is stored in the field before registration so onDestroy can recognise it by
        // identity.
        safetyCheckCallback = new SafetyChecker.SafetyCheckCallback() {
            @Override
            public void onSuccess() {
                // Both outcomes are posted to the handler so routing, dialog dismissal and finish
                // run on the handler's thread rather than the checker's.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // idAuthResp wins when both are set; when neither is, as on the lvdt
                        // carried-portrait path, code 10001 is sent on both channels.
                        if (idAuthResp != null) {
                            routeIdAuth(idAuthResp);
                        } else if (niaAuthResp != null) {
                            routeNiaAuth(niaAuthResp);
                        } else {
                            LoadingDialog.dismiss();
                            AuthUtils.sendAuthResult(currentCertToken(), 10001);
                            AuthUtils.sendNiaAuthResult(currentCertToken(), 10001);
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                        AuthUtils.sendAuthResultWithMessage(currentCertToken(), code, message);
                        AuthUtils.sendNiaAuthResultWithMessage(currentCertToken(), code, message);
                        finish();
                    }
                });
            }
        };
        checker.callback = safetyCheckCallback;
        checker.check();
    }

    /**
     * Prefers the auth request's token, then the lvdt request's, then an empty string.
     */
    private String currentCertToken() {
        if (requestContent != null) {
            return requestContent.getCertToken();
        }
        return lvdtRequest != null ? lvdtRequest.getCertToken() : "";
    }

    /**
     * Counterpart of startLvdt for auth requests, using the "authRequestContent" key and the
     * "auth" type.
     */
    public static void startAuth(Context context, AuthRequestContent content) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("authRequestContent", content);
        bundle.putString("type", "auth");
        Intent intent = new Intent(context, AuthEntryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds the NIA response locally from the request's token, signature and mode instead of from
     * a server reply.
     */
    public void routeNiaFlow(AuthRequestContent requestContent) {
        niaAuthResp = new NiaAuthApplResp();
        AuthorizInfoBean authorizInfoBean = new AuthorizInfoBean();
        authorizInfoBean.setCertToken(requestContent.getCertToken());
        authorizInfoBean.setCertTokenSignature(requestContent.getCertTokenSignature());
        niaAuthResp.setAuthorizInfo(authorizInfoBean);
        NiaAuthApplResp.AuthDataEntity authDataEntity = new NiaAuthApplResp.AuthDataEntity();
        authDataEntity.setAuthMode(requestContent.getMode());
        niaAuthResp.setAuthData(authDataEntity);
        // Modes 144, 160 and 192 submit directly without a photo; other modes need camera
        // permission, and when checkCameraPermission returns false nothing more happens here.
        if (144 == requestContent.getMode() || 160 == requestContent.getMode() || 192 == requestContent.getMode()) {
            routeNiaAuth(niaAuthResp);
        } else {
            boolean isOk = checkCameraPermission(requestContent);
            if (isOk) {
                String liveType = ZalleRoConfig.getLiveType();
                dispatchLiveType(liveType);
            }
        }
    }

    /**
     * Prepares a local ID response; modes 64 and 16 go straight to routeIdAuth, which fills in the
     * mode, token and ID fields from the request.
     */
    public void routeIdFlow(AuthRequestContent requestContent) {
        idAuthResp = new IDAuthApplResp();
        IDAuthApplResp.AuthDataBean authDataBean = new IDAuthApplResp.AuthDataBean();
        authDataBean.setMode(this.requestContent.getMode());
        idAuthResp.setAuthData(new IDAuthApplResp.AuthDataBean());
        if (64 == requestContent.getMode() || 16 == requestContent.getMode()) {
            routeIdAuth(idAuthResp);
        } else {
            boolean isOk = checkCameraPermission(requestContent);
            if (isOk) {
                String liveType = ZalleRoConfig.getLiveType();
                // Mode 66 with either take-photo operation overrides the configured live type. For
                // example, config "liveness", mode 66 and OPERATION_INPUT_TAKE_PHOTO becomes
                // "carryPortrait", so the safety check runs instead of a license fetch;
                // routeIdAuth still reads the configured type and opens Auth66PhotoActivity.
                if (requestContent.getMode() == 66
                        && requestContent.getOperationType() != null
                        && (requestContent.getOperationType().equals("OPERATION_INPUT_TAKE_PHOTO") || requestContent.getOperationType().equals("OPERATION_DECODE_TAKE_PHOTO"))) {
                    liveType = "carryPortrait";
                }
                dispatchLiveType(liveType);
            }
        }
    }

    public final void routeNiaAuth(NiaAuthApplResp niaAuthApplResp) {
        // A zero auth mode is filled from the request before the switch.
        if (niaAuthApplResp.getAuthData().getAuthMode() == 0) {
            niaAuthApplResp.getAuthData().setAuthMode(requestContent.getMode());
        }
        switch (niaAuthApplResp.getAuthData().getAuthMode()) {
            case 146:
            case 162:
            case 194:
                // With the carried-portrait live type the step from onSuccess is submitted as the
                // picture; otherwise AuthNia66Activity takes over and this activity is not
                // finished here.
                if ("carryPortrait".equals(ZalleRoConfig.getLiveType())) {
                    submitNiaAuth(niaAuthApplResp, nextStep);
                } else {
                    LoadingDialog.dismiss();
                    AuthNia66Activity.start(this, niaAuthApplResp);
                }
                break;
            case 144:
            case 160:
                submitNiaAuth(niaAuthApplResp, null);
                break;
            case 192:
                submitNiaAuth(niaAuthApplResp, null);
                break;
            // Any other mode sends 4102 on the NIA channel only.
            default:
                LoadingDialog.dismiss();
                AuthUtils.sendNiaAuthResult(niaAuthApplResp.getAuthorizInfo().getCertToken(), 4102);
                finish();
                break;
        }
    }

    public void routeIdAuth(IDAuthApplResp idauthAppResp) {
        // A zero mode is filled from the request; the auth scene is always overwritten with the
        // request's operation type.
        if (idauthAppResp.getAuthData().getMode() == 0) {
            idauthAppResp.getAuthData().setMode(requestContent.getMode());
        }
        idauthAppResp.getAuthData().setAuthScene(requestContent.getOperationType());
        // Token and signature are taken from the request only when no authorization info exists
        // yet.
        if (idauthAppResp.getAuthorizInfo() == null) {
            AuthorizInfoBean authorizInfoBean = new AuthorizInfoBean();
            authorizInfoBean.setCertToken(requestContent.getCertToken());
            authorizInfoBean.setCertTokenSignature(requestContent.getCertTokenSignature());
            idauthAppResp.setAuthorizInfo(authorizInfoBean);
        }
        if (idauthAppResp.getIdInfo() == null) {
            IdInfoEntity idInfoEntity = new IdInfoEntity();
            idInfoEntity.setFullName(requestContent.getFullName());
            idInfoEntity.setIdNum(requestContent.getIdNum());
            idInfoEntity.setIdStartDate(requestContent.getIdStartDate());
            idInfoEntity.setIdEndDate(requestContent.getIdEndDate());
            idauthAppResp.setIdInfo(idInfoEntity);
        } else {
            String fullName = idauthAppResp.getIdInfo().getFullName();
            String idNum = idauthAppResp.getIdInfo().getIdNum();
            String startDate = idauthAppResp.getIdInfo().getIdStartDate();
            String endDate = idauthAppResp.getIdInfo().getIdEndDate();
            idauthAppResp.getIdInfo().setFullName(TextUtils.isEmpty(fullName) ? requestContent.getFullName() : fullName);
            idauthAppResp.getIdInfo().setIdNum(TextUtils.isEmpty(idNum) ? requestContent.getIdNum() : idNum);
            idauthAppResp.getIdInfo().setIdStartDate(TextUtils.isEmpty(startDate) ? requestContent.getIdStartDate() : startDate);
            idauthAppResp.getIdInfo().setIdEndDate(TextUtils.isEmpty(endDate) ? requestContent.getIdEndDate() : endDate);
        }
        // Modes 16 and 64 submit with no picture; 18 and 66 submit the stored step under the
        // carried-portrait live type and otherwise open a capture screen.
        switch (idauthAppResp.getAuthData().getMode()) {
            case 16:
            case 64:
                submitIdAuth(idauthAppResp, null);
                break;
            case 18:
                if ("carryPortrait".equals(ZalleRoConfig.getLiveType())) {
                    submitIdAuth(idauthAppResp, nextStep);
                } else {
                    LoadingDialog.dismiss();
                    Auth66Activity.startAuthActivity(this, idauthAppResp);
                }
                break;
            case 66:
                if ("carryPortrait".equals(ZalleRoConfig.getLiveType())) {
                    submitIdAuth(idauthAppResp, nextStep);
                } else {
                    LoadingDialog.dismiss();
                    // Mode 66 picks the screen by scene: empty or OPERATION_INPUT_LIVENESS,
                    // OPERATION_INPUT_TAKE_PHOTO, or OPERATION_DECODE_TAKE_PHOTO. Any other scene
                    // opens none, and the dialog is already dismissed.
                    if (TextUtils.isEmpty(idauthAppResp.getAuthData().getAuthScene()) || "OPERATION_INPUT_LIVENESS".equals(idauthAppResp.getAuthData().getAuthScene())) {
                        Auth66Activity.startAuthActivity(this, idauthAppResp);
                    } else if (!TextUtils.isEmpty(idauthAppResp.getAuthData().getAuthScene()) && "OPERATION_INPUT_TAKE_PHOTO".equals(idauthAppResp.getAuthData().getAuthScene())) {
                        Auth66PhotoActivity.startPhotoActivity(this, idauthAppResp);
                    } else if (!TextUtils.isEmpty(idauthAppResp.getAuthData().getAuthScene()) && "OPERATION_DECODE_TAKE_PHOTO".equals(idauthAppResp.getAuthData().getAuthScene())) {
                        Auth66DecAndPhotoActivity.startPhotoActivity(this, idauthAppResp);
                    }
                }
                break;
            default:
                LoadingDialog.dismiss();
                // Any other mode sends 4102 on the auth channel only.
                AuthUtils.sendAuthResult(idauthAppResp.getAuthorizInfo().getCertToken(), 4102);
                finish();
                break;
        }
    }

    /**
     * Shows the default loading dialog, submits with picBest as the picture and null for the three
     * following arguments, and hands the reply's result string and message to finishWithResult,
     * passing nulls when the reply is null.
     */
    public final void submitIdAuth(IDAuthApplResp idauthAppResp, String picBest) {
        LoadingDialog.create(this).setMessage(getString(R.string.wa_loading_default)).show();
        AuthUtils.requestIdAuth(this, idauthAppResp, picBest, null, null, null, new ResultCallback() {
            @Override
            public void onResult(Object t, String moduleType, int resultCode) {
                IDAuthDataResp authDataResp = (IDAuthDataResp) t;
                LoadingDialog.dismiss();
                finishWithResult(AuthEntryActivity.this, authDataResp != null ? authDataResp.getResStr() : null, resultCode, authDataResp != null ? authDataResp.getRetMessage() : null);
            }

            @Override
            public void onError(NetRequest netRequest, Exception e) {
                LoadingDialog.dismiss();
                // A request error reports 10004 on the auth channel only.
                AuthUtils.sendAuthResult(requestContent.getCertToken(), 10004);
                finish();
            }
        });
    }

    /**
     * Static so both submit callbacks can share it. The token and mode stay "" and 0 when no auth
     * request was read.
     */
    public static void finishWithResult(AuthEntryActivity activity, String authData, int resultCode, String resultMsg) {
        String certToken = "";
        int authMode = 0;
        if (activity.requestContent != null) {
            certToken = activity.requestContent.getCertToken();
            authMode = activity.requestContent.getMode();
        }
        // In lite mode, code 0 is sent as 10000 on both channels and any other code passes through
        // with its message; otherwise AuthResultActivity shows the result. The activity finishes
        // in either case.
        if (ZalleRoConfig.isLiteMode()) {
            if (resultCode == 0) {
                AuthUtils.sendAuthResult(certToken, 10000);
                AuthUtils.sendNiaAuthResult(certToken, 10000);
            } else {
                AuthUtils.sendAuthResultWithMessage(certToken, resultCode, resultMsg);
                AuthUtils.sendNiaAuthResultWithMessage(certToken, resultCode, resultMsg);
            }
        } else {
            AuthResultActivity.launch(activity, certToken, authData, resultCode, resultMsg, authMode);
        }
        activity.finish();
    }

    /**
     * NIA counterpart of submitIdAuth; its reply goes to the same finishWithResult.
     */
    public final void submitNiaAuth(NiaAuthApplResp niaauthAppResp, String picBest) {
        LoadingDialog.create(this).setMessage(getString(R.string.wa_loading_default)).show();
        AuthUtils.requestNiaAuth(this, niaauthAppResp, picBest, null, null, null, new ResultCallback() {
            @Override
            public void onResult(Object t, String moduleType, int resultCode) {
                NiaAuthDataResp authDataResp = (NiaAuthDataResp) t;
                LoadingDialog.dismiss();
                finishWithResult(AuthEntryActivity.this, authDataResp != null ? authDataResp.getResStr() : null, resultCode, authDataResp != null ? authDataResp.getRetMessage() : null);
            }

            @Override
            public void onError(NetRequest netRequest, Exception e) {
                LoadingDialog.dismiss();
                // A request error reports 10004 on the NIA channel only.
                AuthUtils.sendNiaAuthResult(requestContent.getCertToken(), 10004);
                finish();
            }
        });
    }
}
