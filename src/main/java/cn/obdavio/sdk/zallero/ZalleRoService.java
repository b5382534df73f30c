/*
 * Bound Android service that exposes the auth entry points through an AIDL binder and returns
 * results to the client through listener callbacks. Each launch call builds a privacy-info request
 * bean, installs a callback on the shared SafetyChecker and runs the check. That callback then
 * requests privacy info and opens an activity. Results come back as local broadcasts, which
 * AuthReceiver matches by action and forwards to the listener the client registered through the
 * binder's setters.
 */
package cn.obdavio.sdk.zallero;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.webkit.WebView;

import zallero.api.ApiConfig;
import zallero.callback.ResultCallback;
import cn.obdavio.sdk.zallero.activities.AuthEntryActivity;
import cn.obdavio.sdk.zallero.activities.AuthPermissionActivity;
import cn.obdavio.sdk.zallero.entities.AuthRequestContent;
import cn.obdavio.sdk.zallero.entities.AuthResultContent;
import cn.obdavio.sdk.zallero.entities.DecodeResultContent;
import cn.obdavio.sdk.zallero.entities.LvdtRequestContent;
import cn.obdavio.sdk.zallero.entities.LvdtResultContent;
import cn.obdavio.sdk.zallero.entities.ZalleRoConfigBean;
import cn.obdavio.sdk.zallero.net.bean.resp.SdkPrivacyInfoResp;
import cn.obdavio.sdk.zallero.net.bean.resquest.SdkPrivacyInfoRequestBean;
import cn.obdavio.sdk.zallero.util.controller.FaceDetectController;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import zallero.util.Logger;

import app.zallero.capture.SafetyChecker;

import authflow.support.AuthUtils;

import java.lang.ref.WeakReference;

public final class ZalleRoService extends Service {
    /**
     * The binder's setters fill these listener fields, and AuthReceiver reads them when a matching
     * broadcast arrives; a null field means that result is not forwarded.
     */
    public INiaAuthAidlListener niaAuthListener;
    public IIdAuthAidlListener idAuthListener;

    public IDecodeAidlListener decodeListener;

    public IILivenessAidlListener livenessListener;
    public AuthBinder authBinder;
    public AuthReceiver authReceiver;

    static {
        // The native library is loaded once, when the class is initialised, before any instance
        // exists.
        System.loadLibrary("XD");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binder and receiver are created together on the first bind only. Later binds get the
        // same binder, so the receiver is passed to LocalBroadcastManager once per service instance.
        if (authBinder == null) {
            authBinder = new AuthBinder(this);
            authReceiver = new AuthReceiver(this);
            // LocalBroadcastManager delivers only within this app's process, so the results must
            // be broadcast from the same process as the service.
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(authReceiver
                            , new IntentFilter("cn.obdavio.sdk.android.ZALLERO") {{
                                addAction("cn.obdavio.sdk.android.NIAWIIAUTH");
                                addAction("cn.obdavio.sdk.android.ZALLERO_DECODE");
                                addAction("cn.obdavio.sdk.android.LVDTWIIAUTH");
                            }}
            );
        }
        Logger.log("onBind");
        return authBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.getProcessName and WebView.setDataDirectorySuffix both need API 28 (P), so
        // older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = Application.getProcessName();
                String packageName = ZalleRoService.class.getName();
                // The suffix joins the process name with this class's name, so processes with
                // different names get separate WebView data directories. This must run before any
                // WebView is created in the process, and a failure is only printed.
                WebView.setDataDirectorySuffix(processName + packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Logger.log("onRebind");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.log("onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // The id, nia and decode listeners and the binder are cleared, and the receiver is
        // unregistered only if onBind created it.
        super.onDestroy();
        idAuthListener = null;
        niaAuthListener = null;
        decodeListener = null;
        authBinder = null;
        if (authReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(authReceiver);
            authReceiver = null;
        }
        Logger.log("onDestroy");
    }

    /**
     * Binder stub handed to clients. Its launch methods build a request bean with SDK version and
     * platform, set a callback on the SafetyChecker singleton, then call check(). Its setters
     * store client listeners in the outer service.
     */
    public class AuthBinder extends IZalleRoAidlInterface.Stub {

        /**
         * 构造方法在主线程中调用
         */
        public AuthBinder(ZalleRoService service) {
            // AuthUtils is initialised with the application context here, before any launch method
            // can be called through this binder.
            AuthUtils.init(service.getApplicationContext());
        }

        ZalleRoService getService() {
            // Returns the enclosing service, which the response callbacks use as the Context for
            // starting activities and checking permissions.
            return ZalleRoService.this;
        }

        @Override
        public void launchAuth(AuthRequestContent content) {
            SdkPrivacyInfoRequestBean bean = new SdkPrivacyInfoRequestBean();
            bean.setSdkVersion("6.0.2");
            bean.setPlatform("android");
            // SafetyChecker.Holder.instance is shared, and every launch overwrites its single
            // callback field, so the callback has to be set before check() is called.
            SafetyChecker safetyChecker = SafetyChecker.Holder.instance;
            safetyChecker.callback = new IdAuthPrepareCallback(this, bean, content);
            safetyChecker.check();
        }

        @Override
        public void launchDecode(AuthRequestContent content) {
            SdkPrivacyInfoRequestBean bean = new SdkPrivacyInfoRequestBean();
            bean.setSdkVersion("6.0.2");
            bean.setPlatform("android");
            SafetyChecker safetyChecker = SafetyChecker.Holder.instance;
            // Inline callback that follows the IdAuthPrepareCallback and IdAuthResponseCallback
            // flow step for step and opens the same permission and auth entry screens for the
            // content.
            safetyChecker.callback = new SafetyChecker.SafetyCheckCallback() {
                @Override
                public void onSuccess() {
                    // AuthBinder.this is passed because a plain this inside the anonymous class
                    // would mean the callback itself.
                    AuthUtils.requestPrivacyInfo(AuthBinder.this, bean, new ResultCallback() {
                        @Override
                        public void onResult(Object data, String message, int code) {
                            SdkPrivacyInfoResp resp = (SdkPrivacyInfoResp) data;
                            if (code == 0) {
                                boolean isNotExcludeMode = AuthUtils.isNotExcludedMode(content.getMode());
                                //调用弹窗
                                if(needsLocationPermission(AuthBinder.this, isNotExcludeMode, resp.getVersion())) {
                                    AuthPermissionActivity.start(ZalleRoService.this, content, resp);
                                } else {
                                    AuthEntryActivity.startAuth(ZalleRoService.this, content);
                                }
                            } else {
                                AuthUtils.sendAuthResultWithMessage(content.getCertToken(), code, resp.getRetMessage());
                                AuthUtils.sendNiaAuthResultWithMessage(content.getCertToken(), code, resp.getRetMessage());
                            }
                        }

                        @Override
                        public void onError(http.NetRequest request, Exception e) {
                            AuthUtils.sendAuthResult(content.getCertToken(), 10004);
                            AuthUtils.sendNiaAuthResult(content.getCertToken(), 10004);
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    AuthUtils.sendAuthResultWithMessage(content.getCertToken(), errorCode, errorMessage);
                    AuthUtils.sendNiaAuthResultWithMessage(content.getCertToken(), errorCode, errorMessage);
                }
            };
            safetyChecker.check();

        }

        @Override
        public void setIdAuthResultCallback(IIdAuthAidlListener callback) {
            // Each setter replaces any earlier listener; setting null stops delivery of that
            // result type, since AuthReceiver checks for null.
            idAuthListener = callback;
        }

        @Override
        public void setNiaAuthResultCallback(INiaAuthAidlListener callback) {
            niaAuthListener = callback;
        }

        @Override
        public void setDecodeResultCallback(IDecodeAidlListener callback) {
            decodeListener = callback;
        }

        @Override
        public void launchGaAuth(String certToken, final int mode) {
            SdkPrivacyInfoRequestBean bean = new SdkPrivacyInfoRequestBean();
            bean.setSdkVersion("6.0.2");
            bean.setPlatform("android");
            SafetyChecker safetyChecker = SafetyChecker.Holder.instance;
            safetyChecker.callback = new GaAuthPrepareCallback(this, bean, mode, certToken);
            safetyChecker.check();
        }

        @Override
        public void launchLivenessDetect(LvdtRequestContent lvdtRequestContent) {
            // The face-detect controller is switched to liveness-only before the check, so the
            // type is already set even if the safety check fails.
            FaceDetectController.getInstance().setLiveType(FaceDetectController.LiveType.TYPE_ONLY_LVDT);

            SdkPrivacyInfoRequestBean bean = new SdkPrivacyInfoRequestBean();
            bean.setSdkVersion("6.0.2");
            bean.setPlatform("android");
            SafetyChecker safetyChecker = SafetyChecker.Holder.instance;
            safetyChecker.callback = new LivenessPrepareCallback(this, bean, lvdtRequestContent);
            safetyChecker.check();
        }

        @Override
        public void setLivenessResultCallback(IILivenessAidlListener callback) {
            livenessListener = callback;
        }

        @Override
        public void setZalleRoConfig(ZalleRoConfigBean bean) {
            // A null config is ignored and leaves the current ZalleRoConfig and base URL
            // unchanged.
            if (bean == null) {
                return;
            }
            // Every field of the bean is copied onto the global ZalleRoConfig through its chained
            // setters.
            ZalleRoConfig.getConfig()
                    .setLiveType(bean.getLiveType())
                    .setLvdtCount(bean.getLvdtCount())
                    .setPlaySound(bean.isPlaySound())
                    .setLiteMode(bean.isLiteMode())
                    .setIsDebugMode(bean.isDebugMode())
                    .setIsNotSafetyCheck(bean.isNotSafetyCheck())
                    .setLvdtTimeout(bean.getLvdtTimeout())
                    .setCameraFront(bean.isCameraFront())
                    .setIsSdkLogFileMode(bean.isSdkLogFileMode())
                    .setIsLvdtLogFileMode(bean.isLvdtLogFileMode())
                    .setIsShowPreparingPage(bean.isShowPreparingPage())
                    .setFaceActionTypes(bean.getFaceActionTypes())
                    .setIsShowTimeOutDialog(bean.isShowTimeOutDialog());
            // Log file mode is also passed straight to Logger, using the same SDK log-file flag
            // stored above.
            Logger.Settings.setFileMode(bean.isSdkLogFileMode());
            // The h field picks the API base: the literal test selects the test endpoint, and any
            // other value selects the production one. A null h throws here.
            if (bean.getH().equals("test")) {
                ApiConfig.baseUrl = "https://sit.api.example/enc/apiauth/";
            }else {
                ApiConfig.baseUrl = "https://api.example/enc/apiauth/";
            }
        }

        /**
         * 是否需要请求位置权限
         *
         * @param version          当前请求接口返回的权限版本号
         * @return true为需要请求位置权限的弹窗
         */
        public static boolean needsLocationPermission(AuthBinder authBinder, boolean isNotExcludeMode, int version) {
            boolean locationPermission = authBinder.getService().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                    android.content.pm.PackageManager.PERMISSION_GRANTED;
            // Returns true when the permission statement is accepted, or when the stored
            // permission version is below the reply's version. It also returns true when the
            // statement is not accepted, the versions are equal and fine location is denied. For
            // example, stored version 2 and reply version 3 give true at once. Stored 3 and reply
            // 3 with the statement not accepted give true only if fine location is denied.
            return AuthUtils.isPermissionStatementAccepted() || AuthUtils.getPermissionVersion() < version ||
                    (!AuthUtils.isPermissionStatementAccepted() && AuthUtils.getPermissionVersion() == version &&
                            authBinder.getService().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED);
        }
    }

    /**
     * Static class that reaches the service only through a WeakReference, so the registered
     * receiver alone does not keep the service alive.
     */
    public static class AuthReceiver extends BroadcastReceiver {

        public final WeakReference<ZalleRoService> serviceRef;

        public AuthReceiver(ZalleRoService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String action = intent.getAction();
            // Broadcasts without extras or an action have nothing to forward and are dropped.
            if (bundle == null || action == null) {
                return;
            }
            // Decode and liveness results each have their own extra key and type. Every other
            // action is read as an AuthResultContent under authResultContent and then split by
            // action.
            if (action.equals("cn.obdavio.sdk.android.ZALLERO_DECODE")) {
                DecodeResultContent content = (DecodeResultContent) bundle.getParcelable("decodeResult");
                if (content == null) return;
                Logger.log(
                        "WaConfig.RECEIVER_ACTION_DECODE: " + (serviceRef.get() != null)
                                + "\t" + (serviceRef.get().idAuthListener != null));
                // The result goes to the client through its AIDL listener. A RemoteException, as
                // when the client process has gone, is caught and printed, so the broadcast
                // handling ends normally.
                if (serviceRef.get() != null && serviceRef.get().decodeListener != null) {
                    try {
                        serviceRef.get().decodeListener.onDecodeResult(content);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } else if (action.equals("cn.obdavio.sdk.android.LVDTWIIAUTH")) {
                LvdtResultContent content = (LvdtResultContent) bundle.getParcelable("lvdtResultContent");
                if (content == null) return;
                Logger.log(
                        "WaConfig.LVDT_RECEIVER_ACTION: " + (serviceRef.get() != null)
                                + "\t" + (serviceRef.get().livenessListener != null));
                if (serviceRef.get() != null && serviceRef.get().livenessListener != null) {
                    try {
                        serviceRef.get().livenessListener.onlvdtResult(content);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Logger.log("WaConfig.LVDT_RECEIVER_ACTION: " + e.getMessage());
                    }
                }
            } else {
                // The id auth action and the nia auth action share this parcel, so one extra key
                // serves both listeners.
                AuthResultContent content = (AuthResultContent) bundle.getParcelable("authResultContent");
                if (content == null) return;
                if (action.equals("cn.obdavio.sdk.android.ZALLERO")) {
                    Logger.log(
                            "WaConfig.RECEIVER_ACTION: " + (serviceRef.get() != null)
                                    + "\t" + (serviceRef.get().idAuthListener != null));
                    if (serviceRef.get() != null && serviceRef.get().idAuthListener != null) {
                        try {
                            serviceRef.get().idAuthListener.onAuthResult(content);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            Logger.log("WaConfig.RECEIVER_ACTION: " + e.getMessage());
                        }
                    }
                } else if (action.equals("cn.obdavio.sdk.android.NIAWIIAUTH")) {
                    Logger.log(
                            "WaConfig.NIA_RECEIVER_ACTION: " + (serviceRef.get() != null)
                                    + "\t" + (serviceRef.get().idAuthListener != null));
                    // Nia results go to niaAuthListener only, and an action matching none of the
                    // four is ignored after the parcel is read.
                    if (serviceRef.get() != null && serviceRef.get().niaAuthListener != null) {
                        try {
                            serviceRef.get().niaAuthListener.onAuthResult(content);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            Logger.log("WaConfig.NIA_RECEIVER_ACTION: " + e.getMessage());
                        }
                    }
                }
            }
        }

    }
}
