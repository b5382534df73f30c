/*
 * Provides static helpers for an identity-authentication flow on Android. init must run first: it
 * stores the application context and a LocalBroadcastManager in static fields, configures Logger
 * and installs the OkHttp client that NetClient uses. A request is checked by validateRequest,
 * enriched with device and location data from buildCollectionInfo (fed by requestLocation and
 * convertToGcj through latestLocation), encoded or encrypted through JManager, and posted by
 * doPost or postEncrypted, whose callbacks deliver typed responses. Outcomes go back to the host
 * app as local broadcasts: each send method wraps a code and message in a Parcelable under a fixed
 * action, taking the text from getResultMessage when none is given. The remaining methods convert
 * error codes, hex, bytes, bitmaps and files, or classify modes.
 */
package authflow.support;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.lansatec.libproject.Builder;
import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.ZalleRoConfig;
import cn.obdavio.sdk.zallero.entities.AuthRequestContent;
import cn.obdavio.sdk.zallero.entities.AuthResultContent;
import cn.obdavio.sdk.zallero.entities.DecodeResultContent;
import cn.obdavio.sdk.zallero.entities.LvdtResultContent;
import cn.obdavio.sdk.zallero.net.bean.CollectionInfo;
import cn.obdavio.sdk.zallero.net.bean.SdkVerifyInfoBean;
import cn.obdavio.sdk.zallero.net.bean.resp.BaseResp;
import cn.obdavio.sdk.zallero.net.bean.resp.IDAuthApplResp;
import cn.obdavio.sdk.zallero.net.bean.resp.IDAuthDataResp;
import cn.obdavio.sdk.zallero.net.bean.resp.NiaAuthApplResp;
import cn.obdavio.sdk.zallero.net.bean.resp.NiaAuthDataResp;
import cn.obdavio.sdk.zallero.net.bean.resp.SdkPrivacyInfoResp;
import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.BaseGaAuthData;
import cn.obdavio.sdk.zallero.net.bean.resquest.BaseBean;
import cn.obdavio.sdk.zallero.net.bean.resquest.IDAuthDataBean;
import cn.obdavio.sdk.zallero.net.bean.resquest.IdInfoEntity;
import cn.obdavio.sdk.zallero.net.bean.resquest.NiaIdAuthDataBean;
import cn.obdavio.sdk.zallero.net.bean.resquest.SdkPrivacyInfoRequestBean;
import cn.obdavio.sdk.zallero.net.bean.resquest.ga_auth.BaseGaAuthBean;
import cn.obdavio.sdk.zallero.util.JManager;

import zallero.api.ApiConfig;
import zallero.api.EncryptedCallback;
import zallero.api.HeaderInterceptor;
import zallero.api.JsonCallback;
import zallero.api.RecyclerAdapter;
import zallero.callback.ResultCallback;
import zallero.component.DefaultComponent;
import zallero.core.ComponentRegistry;
import zallero.decode.DecodeResult;
import zallero.network.NetworkType;
import zallero.util.DefaultMarker;
import zallero.util.JsonCodec;
import zallero.util.LocationChangeListener;
import zallero.util.Logger;
import zallero.util.Marker;
import zallero.util.PreferenceStore;
import zallero.util.ViewSize;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;

import http.NetClient;
import http.PostStringBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * AuthUtils工具类
 *
 */
public final class AuthUtils {

    /**
     * Set by init to the application context; getAppContext ends the process while it is still
     * null.
     */
    public static Context appContext;

    /**
     * Every send method broadcasts through this manager, so calling any of them before init throws
     * NullPointerException.
     */
    public static LocalBroadcastManager broadcastManager;

    /**
     * Assigned by requestLocation as soon as permission passes, and cleared by stopLocation.
     */
    public static LocationManager locationManager;

    /**
     * Created once by requestLocation and reused on later calls; stopLocation unregisters it and
     * sets it back to null.
     */
    public static LocationChangeListener locationListener;

    /**
     * Holds the last converted position as "longitude,latitude", written by convertToGcj and read
     * by buildCollectionInfo; null until a location has been converted.
     */
    public static String latestLocation;

    /**
     * Replaced by requestLocation only after a provider is confirmed enabled, and cleared by
     * stopLocation.
     */
    public static Marker locationCallback;

    /**
     * Instead of returning null when init has not run, this kills the current process. Every
     * helper that reaches the system through it (network type, device report, location, app name)
     * therefore depends on init having been called first.
     */
    public static Context getAppContext() {
        if (null == appContext) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return appContext;
    }

    /**
     * 删除字符串中的所有空格
     *
     * @param value string to be removed.
     * @return string with space removed.
     */
    public static String removeSpaces(String value) {
        // Only the ASCII space character is removed; tabs and other whitespace remain, and a null
        // value throws NullPointerException. toIdInfoEntity passes every decoded field through
        // here.
        return value.replace(" ", "");
    }

    /**
     * 服务初始化,初始化sdk工具类
     *
     * @param context sdk context.
     */
    public static void init(Context context) {
        // Keeping the application context instead of the passed one means the static field never
        // holds an Activity. getAppContext and broadcastManager both depend on this assignment, so
        // init must precede every other helper.
        appContext = context.getApplicationContext();
        broadcastManager = LocalBroadcastManager.getInstance(appContext);
        ComponentRegistry.register(null, new DefaultComponent());
        // log
        Logger.setLogSwitch(true);
        // Logger setup: console output off, and file output only when
        // ZalleRoConfig.isSdkLogFileMode() is true. The isSpace checks below choose between the
        // literal tag, directory and prefix values and their fallbacks.
        Logger.setConsoleSwitch(false);
        if (Logger.isSpace("tsWZ")) {
            Logger.globalTag = "";
            Logger.setTagIsSpace(true);
        } else {
            Logger.globalTag = "tsWZ";
            Logger.setTagIsSpace(false);
        }
        Logger.setLogHeadSwitch(false);
        Logger.setLog2FileSwitch(ZalleRoConfig.isSdkLogFileMode());
        if (Logger.isSpace("")) {
            Logger.dir = null;
        } else {
            String defaultDir = Logger.defaultDir;
            if (defaultDir != null) {
                Logger.dir = defaultDir.endsWith("") ? defaultDir : defaultDir + "";
            }
        }
        if (Logger.isSpace("wa")) {
            Logger.filePrefix = "util";
        } else {
            Logger.filePrefix = "wa";
        }
        Logger.setBorderSwitch(true);
        Logger.setSingleTagSwitch(true);
        Logger.consoleFilter = Log.VERBOSE;
        Logger.fileFilter = Log.ASSERT;
        Logger.stackDeep = 1;
        // network
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added, so HeaderInterceptor
        // sees each request before RecyclerAdapter. The 20-second connect, read and write timeouts
        // match the per-request values set in doPost and postEncrypted.
        builder.interceptors().add(new HeaderInterceptor());
        builder.interceptors().add(new RecyclerAdapter());
        builder.connectTimeout(20000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(20000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(20000L, TimeUnit.MILLISECONDS);

        // doPost and postEncrypted both send through NetClient, so this client must be installed
        // before either is called.
        NetClient.init(new OkHttpClient(builder), false);

        Logger.debug(appContext.getPackageName());
        // Runs only above API level O_MR1, that is Android 9 onward. It makes the
        // PackageParser$Package string constructor accessible and sets ActivityThread's
        // mHiddenApiWarningShown to true by reflection. Each block catches every Exception and
        // only prints it, so a missing class, method or field still lets init finish.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            // 9.0限制非SDK访问解决方案
            try {
                Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 9.0限制非SDK访问解决方案
            try {
                Class<?> cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Broadcasts an outcome to receivers registered for the ZALLERO action under the key
     * authResultContent. The text always comes from getResultMessage, so code 10005, for example,
     * carries the user-exit message.
     */
    public static void sendAuthResult(String certToken, int code) {
        String msg = AuthUtils.getResultMessage(code);
        Logger.debug("sendResult2Receiver: " + code + "\t: " + certToken);
        AuthResultContent authResultContent = new AuthResultContent();
        authResultContent.setCertToken(certToken);
        authResultContent.setRetCode(code);
        authResultContent.setRetMessage(msg);
        Bundle bundle = new Bundle();
        bundle.putParcelable("authResultContent", authResultContent);
        Intent intent = new Intent();
        intent.setAction("cn.obdavio.sdk.android.ZALLERO");
        intent.putExtras(bundle);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Same broadcast as sendAuthResult, except that a non-empty msg replaces the table text; a
     * null or empty msg falls back to getResultMessage(code). validateRequest uses it to send its
     * specific 10006 messages.
     */
    public static void sendAuthResultWithMessage(String certToken, int code, String msg) {
        Logger.debug("sendResult2Receiver: " + code + "\t: " + certToken + "\t: " + msg);
        AuthResultContent authResultContent = new AuthResultContent();
        authResultContent.setCertToken(certToken);
        authResultContent.setRetCode(code);
        authResultContent.setRetMessage(TextUtils.isEmpty(msg) ? getResultMessage(code) : msg);
        Bundle bundle = new Bundle();
        bundle.putParcelable("authResultContent", authResultContent);
        Intent intent = new Intent();
        intent.setAction("cn.obdavio.sdk.android.ZALLERO");
        intent.putExtras(bundle);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Live type carryPortrait overrides the mode and always gives false. Otherwise the result is
     * false only for modes 64, 16, 192, 160, 144 and 29, and true for any other value, e.g. 66 or
     * 18.
     */
    public static boolean isNotExcludedMode(int mode) {
        if ("carryPortrait".equals(ZalleRoConfig.getLiveType())) {
            return false;
        }
        return mode != 64 && mode != 16 && mode != 192 && mode != 160
                && mode != 144 && mode != 29;
    }

    /**
     * For these six modes, validateRequest accepts a request once the token and token signature
     * are present, skipping the name, ID number, mode and date checks.
     */
    public static boolean isSpecialMode(AuthRequestContent authRequestContent) {
        return authRequestContent.getMode() == 144
                || authRequestContent.getMode() == 146
                || authRequestContent.getMode() == 160
                || authRequestContent.getMode() == 162
                || authRequestContent.getMode() == 192
                || authRequestContent.getMode() == 194;
    }

    /**
     * Maps liveness codes 10131 to 10136 to message resources; any other code, 10130 included,
     * gets the environment-failure text. getDetectErrorResId covers the same codes plus the 102xx
     * range.
     */
    public static int getVerErrorResId(int code) {
        switch (code) {
            case 10131:
                return R.string.wa_ver_time_out_msg;
            case 10132:
                return R.string.wa_ver_exit_msg;
            case 10133:
                return R.string.wa_ver_action_fail_msg;
            case 10134:
                return R.string.wa_ver_no_ope_msg;
            case 10135:
                return R.string.wa_dev_safey_msg;
            case 10136:
                return R.string.wa_sdk_fail_msg;
            default:
                return R.string.wa_ver_env_fail_msg;
        }
    }

    /**
     * Assembles the device report that requestIdAuth and requestNiaAuth attach to their payloads.
     * Build type, version name, reader version and version code are fixed literals rather than
     * values read from the package.
     */
    public static CollectionInfo buildCollectionInfo() {
        // 采集信息收集
        CollectionInfo collectionInfo = new CollectionInfo();
        collectionInfo.setPlatform("Android");
        collectionInfo.setLansaTecVersion(Builder.getSdkVersion());
        CollectionInfo.AppInfoBean appInfo = new CollectionInfo.AppInfoBean();
        appInfo.setAppName(AuthUtils.getAppName());
        appInfo.setZalleroHost(ApiConfig.host);
        appInfo.setBuildType("release");
        appInfo.setVersionName("6.0.2");
        appInfo.setReaderVer("2030");
        appInfo.setVersionCode(String.valueOf(44));
        collectionInfo.setAppInfo(appInfo);
        CollectionInfo.PhoneInfoBean phoneInfo = new CollectionInfo.PhoneInfoBean();
        // The imei field is filled with Settings.Secure.ANDROID_ID, not with a telephony
        // identifier.
        phoneInfo.setImei(Settings.Secure.getString(getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        phoneInfo.setManufacturer(Build.MANUFACTURER);
        TelephonyManager tm = (TelephonyManager) getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // carrier stays null when no TelephonyManager is available, and that null is passed on as
        // the operator name.
        String carrier = null;
        if (tm != null) {
            carrier = tm.getNetworkOperatorName();
        }
        phoneInfo.setNetworkOperatorName(carrier);
        // Stored as the enum constant's name, e.g. NETWORK_WIFI or NETWORK_NO.
        phoneInfo.setNetworkType(AuthUtils.getNetworkType().name());
        phoneInfo.setOsVersion("Android " + Build.VERSION.RELEASE);
        phoneInfo.setPhoneModel(Build.MODEL);
        collectionInfo.setPhoneInfo(phoneInfo);
        // latestLocation is null until convertToGcj has run, so a report built before any location
        // reading carries no position.
        collectionInfo.setLatestLocation(latestLocation);
        return collectionInfo;
    }

    /**
     * Text table used by every send method whose caller gives no message. 10000 reports only that
     * the flow ended, not that identity passed, and any unlisted code such as 10012 gets the
     * generic text that points to the integration document.
     */
    public static String getResultMessage(int errorCode) {
        String result;
        switch (errorCode) {
            case 10001:
                result = "认证失败，未知异常";
                break;
            case 10000:
                result = "认证完成，该结果仅代表认证流程结束";
                break;
            case 4101:
                result = "身份认证不通过";
                break;
            case 4103:
                result = "身份认证服务异常";
                break;
            case 4104:
                result = "认证接口调用超时";
                break;
            case 10006:
                result = "请确认身份信息、认证模式、token、token签名是否正确";
                break;
            case 4102:
                result = "不支持的认证模式";
                break;
            case 10005:
                result = "用户主动退出，流程中断";
                break;
            case 10002:
                result = "人脸识别失败，请重新采集";
                break;
            case 10003:
                result = "数据解析错误，请联系相关技术人员";
                break;
            case 10004:
                result = "网络错误，失去网络连接";
                break;
            case 4109:
                result = "非库内人员：该人员身份信息未收录，无法完成身份认证";
                break;
            case 10007:
                result = "认证失败，网证相关错误";
                break;
            case 10008:
                result = "未授予摄像头权限，请授权后再认证";
                break;
            case 10009:
                result = "未授予地理位置权限，请授权后再认证";
                break;
            case 10010:
                result = "未授予蓝牙权限，请授权后继续操作";
                break;
            case 10011:
                result = "活体检测授权未通过";
                break;
            default:
                result = "其他错误，详细信息请对照SDK接入说明文档";
                break;
        }
        return result;
    }

    /**
     * Takes the first signing certificate of the running package and returns its MD5 from md5Hex
     * as 32 lowercase hex characters. If the package lookup fails, the exception is printed and an
     * empty string is returned.
     */
    public static String getAppSignature(Context context) {
        try {
            PackageInfo appInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            String appSignature = AuthUtils.md5Hex(appInfo.signatures[0].toByteArray());
            return appSignature;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each digest byte becomes two lowercase hex digits, padded with a leading zero when needed,
     * so 0x0A becomes "0a" and a 16-byte MD5 digest always yields 32 characters. If MD5 is
     * unavailable, the exception is printed and an empty string is returned.
     */
    public static String md5Hex(final byte[] ba) {
        StringBuilder output = new StringBuilder();
        try {
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(ba);
            final byte[] md5Byte = md5.digest();
            for (int offset = 0, bufferLength = md5Byte.length; offset < bufferLength; offset++) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff" instead
                // of a sign-extended value.
                final int i = md5Byte[offset] & 0xFF;
                if (Integer.toHexString(i).length() == 1) {
                    output.append("0");
                    output.append(Integer.toHexString(i));
                } else {
                    output.append(Integer.toHexString(i));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return output.toString();
    }

    /**
     * Synthesises a tap by dispatching DOWN and then UP to the view at its on-screen position
     * shifted by 5 pixels on each axis. Both events use the same down time and event time, so the
     * tap has zero duration.
     */
    public static void simulateClick(View view) {
        long downTime = SystemClock.uptimeMillis();
        final MotionEvent motionEventDown;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        motionEventDown = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN,
                location[0] + 5,
                location[1] + 5, 0);
        view.dispatchTouchEvent(motionEventDown);
        final MotionEvent motionEventUp = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_UP,
                location[0] + 5,
                location[1] + 5, 0);
        view.dispatchTouchEvent(motionEventUp);
    }

    /**
     * Encrypts requestBean and wraps it in a signed envelope. A fresh 16-character random string
     * is the AES key: JManager.encryptKey encrypts it for the aesKey field, while the bean's JSON
     * is encrypted with AES/ECB/PKCS5Padding under that key for the data field. The same key
     * string is passed to EncryptedCallback together with the response type and the caller's
     * callback.
     */
    public static <T extends BaseGaAuthData> void postEncrypted(Object tag,
            String url,
            BaseBean requestBean,
            final Class<T> type,
            final ResultCallback<T> callback) {
        StringBuilder builder = new StringBuilder();
        if (builder.length() > 0) {
            builder.delete(0, builder.length());
        }
        String originalRequestParam = JsonCodec.obtain().toJson(requestBean);
        Logger.log(35, Logger.globalTag, new Object[]{JsonCodec.obtain().toJson(requestBean)});
        // randomString produces only ASCII letters and digits, so 16 characters give exactly 16
        // key bytes, the AES-128 key size that SecretKeySpec and Cipher accept here.
        String aes = randomString(16);
        BaseGaAuthBean baseGaAuthBean = new BaseGaAuthBean();
        try {
            baseGaAuthBean.setClientId("YOUR_CLIENT_ID");
            // Each call gets a new 32-character random requestId; the timestamp is in milliseconds
            // since the epoch.
            baseGaAuthBean.setRequestId(randomString(32));
            baseGaAuthBean.setTimestamp(System.currentTimeMillis());
            // 对称秘钥加密后，转化base64后使用
            baseGaAuthBean.setAesKey(Base64.encodeToString(JManager.getInstance().encryptKey(aes.getBytes()),
                    Base64.NO_WRAP));
            // AES 加密
            SecretKeySpec secretKeySpec = new SecretKeySpec(aes.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] data = cipher.doFinal(originalRequestParam.getBytes(StandardCharsets.UTF_8));
            // 请求业务参数，加密通过AES
            baseGaAuthBean.setData(Base64.encodeToString(data, Base64.NO_WRAP));

            // 接口参数签名，参数名称按字母顺序排序,以 key=val&key=val 形式拼接
            builder.append("aesKey").append("=");
            // The signed string lists the fields in alphabetical key order, e.g.
            // aesKey=K&clientId=C&data=D&requestId=R&timestamp=T. Every pair ends with an
            // ampersand, and the step below removes the last one before signing.
            builder.append(baseGaAuthBean.getAesKey()).append("&");
            builder.append("clientId").append("=");
            builder.append(baseGaAuthBean.getClientId()).append("&");
            builder.append("data").append("=");
            builder.append(baseGaAuthBean.getData()).append("&");
            builder.append("requestId").append("=");
            builder.append(baseGaAuthBean.getRequestId()).append("&");
            builder.append("timestamp").append("=");
            builder.append(baseGaAuthBean.getTimestamp()).append("&");
            // The builder always holds the five pairs at this point, so exactly the trailing
            // ampersand is removed.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            // 对拼接后的参数签名
            baseGaAuthBean.setSign(Base64.encodeToString(JManager.getInstance().sign(builder.toString().getBytes()),
                    Base64.NO_WRAP));

        } catch (Exception e) {
            // Any failure in key encryption, AES or signing is only printed. The envelope is still
            // serialised and posted with whatever fields were set before the failure.
            e.printStackTrace();
        }
        String requestParam = JsonCodec.obtain().toJson(baseGaAuthBean);
        // Posts the envelope as JSON with 20-second timeouts. Unlike doPost, this uses tag itself
        // rather than its class, and it adds no keyPreEncode header.
        NetClient.postString()
                .url(url)
                .tag(tag)
                .content(requestParam)
                .mediaType(okhttp3.MediaType.parse("application/json; charset=utf-8"))
                .build()
                .connTimeOut(20000L)
                .readTimeOut(20000L)
                .writeTimeOut(20000L)
                .execute(new EncryptedCallback<T>(aes, type, callback));
    }

    /**
     * Identical to sendAuthResult except for the NIAWIIAUTH action, so only receivers registered
     * for that flow get the result.
     */
    public static void sendNiaAuthResult(String certToken, int code) {
        String msg = AuthUtils.getResultMessage(code);
        Logger.debug("sendNiaResult2Receiver: " + code + "\t: " + certToken);
        AuthResultContent authResultContent = new AuthResultContent();
        authResultContent.setCertToken(certToken);
        authResultContent.setRetCode(code);
        authResultContent.setRetMessage(msg);
        Bundle bundle = new Bundle();
        bundle.putParcelable("authResultContent", authResultContent);
        Intent intent = new Intent();
        intent.setAction("cn.obdavio.sdk.android.NIAWIIAUTH");
        intent.putExtras(bundle);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * NIAWIIAUTH counterpart of sendAuthResultWithMessage: a null or empty msg falls back to
     * getResultMessage(code).
     */
    public static void sendNiaAuthResultWithMessage(String certToken, int code, String msg) {
        Logger.debug("sendNiaResult2Receiver: " + code + "\t: " + certToken + "\t: " + msg);
        AuthResultContent authResultContent = new AuthResultContent();
        authResultContent.setCertToken(certToken);
        authResultContent.setRetCode(code);
        authResultContent.setRetMessage(TextUtils.isEmpty(msg) ? getResultMessage(code) : msg);
        Bundle bundle = new Bundle();
        bundle.putParcelable("authResultContent", authResultContent);
        Intent intent = new Intent();
        intent.setAction("cn.obdavio.sdk.android.NIAWIIAUTH");
        intent.putExtras(bundle);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * True for modes 18, 66, 64 and 16, which are the same four modes that the switch in
     * validateRequest can accept.
     */
    public static boolean isPhotoMode(AuthRequestContent authRequestContent) {
        return authRequestContent.getMode() == 18
                || authRequestContent.getMode() == 66
                || authRequestContent.getMode() == 64
                || authRequestContent.getMode() == 16;
    }

    /**
     * 判断请求方法。
     *
     * @param method HTTP method
     * @return 是否为写方法或 OPTIONS、DELETE、PROPFIND、MKCOL、LOCK
     */
    public static boolean isExtendedMethod(final String method) {
        // Every comparison is exact and case-sensitive, so "post" matches nothing. A null method
        // throws NullPointerException from the first equals call in isWriteMethod.
        return isWriteMethod(method)
                || method.equals("OPTIONS")
                || method.equals("DELETE")
                || method.equals("PROPFIND")
                || method.equals("MKCOL")
                || method.equals("LOCK");
    }

    /**
     * 网络类型
     *
     * @return 网络类型
     */
    public static NetworkType getNetworkType() {
        // The result starts as NETWORK_NO and stays so when there is no active network or it is
        // not available. Wi-Fi maps to NETWORK_WIFI, mobile is graded by subtype below, and any
        // other transport gives NETWORK_UNKNOWN.
        NetworkType networkType = NetworkType.NETWORK_NO;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = NetworkType.NETWORK_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // GSM, GPRS, CDMA, EDGE, 1xRTT and iDEN count as 2G. UMTS, the EVDO variants, the
                // HSPA family, eHRPD and TD-SCDMA count as 3G, and LTE and IWLAN count as 4G. Any
                // subtype not listed, NR included, goes to the name check in default.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        networkType = NetworkType.NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        networkType = NetworkType.NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        networkType = NetworkType.NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkType = NetworkType.NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        networkType = NetworkType.NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = NetworkType.NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS: // 3g
                        networkType = NetworkType.NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        networkType = NetworkType.NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        networkType = NetworkType.NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        networkType = NetworkType.NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        networkType = NetworkType.NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        networkType = NetworkType.NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        networkType = NetworkType.NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        networkType = NetworkType.NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = NetworkType.NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        networkType = NetworkType.NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE: // 4g
                        networkType = NetworkType.NETWORK_4G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_IWLAN: // 4g
                        networkType = NetworkType.NETWORK_4G;
                        break;
                    default:
                        // For unlisted subtypes the reported subtype name decides: TD-SCDMA, WCDMA
                        // or CDMA2000 in any case gives 3G, and any other name gives
                        // NETWORK_UNKNOWN.
                        String subtypeName = info.getSubtypeName();
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            networkType =
                                    NetworkType.NETWORK_3G;
                        } else {
                            networkType =
                                    NetworkType.NETWORK_UNKNOWN;
                        }
                        break;
                }
            } else {
                networkType =
                        NetworkType.NETWORK_UNKNOWN;
            }
        }
        return networkType;
    }

    /**
     * 请求位置信息
     */
    public static void requestLocation(Context context) {
        // Returns at once when fine-location permission is missing. The check is skipped for a
        // null context, and the location service is always obtained through getAppContext, never
        // from context.
        if (null != context && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
            return;
        Marker callback = new DefaultMarker();
        locationManager = (LocationManager) getAppContext().getSystemService(Context.LOCATION_SERVICE);
        if (null == locationManager) {
            return;
        }
        // At least one of the network or GPS providers must be enabled. If neither is, the method
        // returns before locationCallback is replaced, so a previous value stays.
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        locationCallback = callback;
        // 查询最佳的可用位置提供者
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(false);
        criteria.setBearingRequired(false);
        criteria.setAltitudeRequired(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // With enabledOnly set to true, getBestProvider returns only an enabled provider that best
        // fits the fine-accuracy, low-power, no-cost criteria, or null. An empty or null result
        // ends the request without registering a listener.
        String provider = locationManager.getBestProvider(criteria, true);
        if (!TextUtils.isEmpty(provider)) {
            // The last known reading, if any, is converted immediately so that latestLocation has
            // a value before the first live update arrives.
            Location lastLocation = locationManager.getLastKnownLocation(provider);
            if (lastLocation != null) {
                convertToGcj(lastLocation);
            }
            // The listener is reused across calls, so repeated requests register the same object;
            // only stopLocation clears it.
            if (locationListener == null) {
                locationListener = new LocationChangeListener();
            }
            // A zero minimum time and zero minimum distance ask for every update the provider
            // produces until stopLocation removes the listener. This overload delivers updates on
            // the calling thread's Looper, so the caller needs a Looper thread such as the main
            // thread.
            locationManager.requestLocationUpdates(provider, 0L, 0L, locationListener);
        }
    }

    /**
     * Unregisters the listener before dropping the references so the system stops delivering
     * updates, then clears all three location fields. A later requestLocation starts over with a
     * new listener.
     */
    @SuppressLint("MissingPermission")
    public static void stopLocation() {
        if (locationManager != null) {
            if (null != locationListener) {
                locationManager.removeUpdates(locationListener);
                locationListener = null;
            }
            locationManager = null;
        }
        if (null != locationCallback) {
            locationCallback = null;
        }
    }

    /**
     * POST, PUT, PATCH, PROPPATCH and REPORT are the write methods here; isExtendedMethod accepts
     * five further methods on top of these.
     */
    public static boolean isWriteMethod(final String method) {
        return method.equals("POST")
                || method.equals("PUT")
                || method.equals("PATCH")
                || method.equals("PROPPATCH")
                || method.equals("REPORT");
    }

    /**
     * Defaults to true when the permissionStatement flag has never been stored.
     */
    public static boolean isPermissionStatementAccepted() {
        return PreferenceStore.getInstance().preferences.getBoolean("permissionStatement", true);
    }

    /**
     * Returns 0 when no permissionVersion has been stored yet.
     */
    public static int getPermissionVersion() {
        return PreferenceStore.getInstance().preferences.getInt("permissionVersion", 0);
    }

    /**
     * Lower-cases the manufacturer and matches by substring, so meizu devices also return true.
     */
    public static boolean isVivoOrOppoDevice() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("vivo") || manufacturer.contains("oppo") || manufacturer.contains("meizu");
    }

    /**
     * Extends getVerErrorResId with 10130 and the 10200 to 10212 detector codes; 10208 is not
     * listed. Unlisted codes depend on liveType: "lansaTec" gets the environment-failure text and
     * any other value the generic detect-failure text. A null liveType throws NullPointerException
     * when the default case is reached.
     */
    public static int getDetectErrorResId(String liveType,int errorCode) {
        switch (errorCode) {
            case 10130:
                return R.string.wa_ver_env_fail_msg;
            case 10131:
                return R.string.wa_ver_time_out_msg;
            case 10132:
                return R.string.wa_ver_exit_msg;
            case 10133:
                return R.string.wa_ver_action_fail_msg;
            case 10134:
                return R.string.wa_ver_no_ope_msg;
            case 10135:
                return R.string.wa_dev_safey_msg;
            case 10136:
                return R.string.wa_sdk_fail_msg;
            case 10200:
                return R.string.wa_drabelio_detect_fail;
            case 10201:
                return R.string.wa_drabelio_detect_user_exit;
            case 10202:
                return R.string.wa_drabelio_detect_user_interrupt_exit;
            case 10203:
                return R.string.wa_drabelio_detect_user_timeout_exit;
            case 10204:
                return R.string.wa_drabelio_detect_without_camera_exit;
            case 10205:
                return R.string.wa_drabelio_detect_config_error;
            case 10206:
                return R.string.wa_drabelio_detect_camera_unsupport;
            case 10207:
                return R.string.wa_drabelio_detect_camera_error;
            case 10209:
                return R.string.wa_drabelio_detect_install_failure;
            case 10210:
                return R.string.wa_drabelio_detect_config_action_error;
            case 10211:
                return R.string.wa_drabelio_detect_low_memory;
            case 10212:
                return R.string.wa_drabelio_detect_license_error;
            default:
                return liveType.equals("lansaTec")?R.string.wa_ver_env_fail_msg:R.string.wa_drabelio_detect_fail;
        }
    }

    /**
     * Parses the JSON string stored under idAuthAppResp. A null bundle or any exception thrown
     * during parsing yields null, so callers must handle a null response. getJsonFromBundle does
     * the same for any key and type.
     */
    public static IDAuthApplResp parseIdAuthApplResp(Bundle bundle) {
        if (null != bundle) {
            String resp = bundle.getString("idAuthAppResp");
            try {
                return JsonCodec.obtain().fromJson(resp, IDAuthApplResp.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将decodeResult转化为IdInfoEntity
     */
    public static IdInfoEntity toIdInfoEntity(DecodeResult decodeResult) {
        // Address, department and name are trimmed before their spaces are removed, while the
        // other fields only lose spaces. A null field in decodeResult throws NullPointerException,
        // because neither trim nor removeSpaces accepts null.
        IdInfoEntity idInfoEntity = new IdInfoEntity();
        idInfoEntity.setAddress(AuthUtils.removeSpaces(decodeResult.address.trim()));
        idInfoEntity.setBirthDate(AuthUtils.removeSpaces(decodeResult.birthDate));
        idInfoEntity.setDepartment(AuthUtils.removeSpaces(decodeResult.department.trim()));
        idInfoEntity.setFullName(AuthUtils.removeSpaces(decodeResult.name.trim()));
        idInfoEntity.setIdStartDate(AuthUtils.removeSpaces(decodeResult.startDate));
        idInfoEntity.setIdEndDate(AuthUtils.removeSpaces(decodeResult.endDate));
        idInfoEntity.setIdNum(AuthUtils.removeSpaces(decodeResult.idNum));
        idInfoEntity.setNation(AuthUtils.removeSpaces(decodeResult.nation));
        idInfoEntity.setSex(AuthUtils.removeSpaces(decodeResult.sex));
        return idInfoEntity;
    }

    /**
     * Measuring with UNSPECIFIED on both axes lets the view report its desired size with no parent
     * limit; the size value 0 is ignored in that mode.
     */
    public static ViewSize measureView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        return new ViewSize(width, height);
    }

    /**
     * Generic form of parseIdAuthApplResp: a null bundle or a parse failure returns null instead
     * of throwing.
     */
    public static <T> T getJsonFromBundle(Bundle bundle, String key, Class<T> type) {
        if (null != bundle) {
            String resp = bundle.getString(key);
            try {
                return JsonCodec.obtain().fromJson(resp, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Resolves the running package's label through getPackageName2 and returns null if the package
     * cannot be found.
     */
    public static String getAppName() {
        try {
            PackageManager packageManager = getAppContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName2(getAppContext()), 0);
            return (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each character picks one of three classes with equal chance: upper-case letter, lower-case
     * letter or digit. Math.round(nextDouble() * 25 + 65) spans 65 to 90, 'A' to 'Z', and 97 to
     * 122 for lower case. The first and last letters come up about half as often as the others
     * because rounding gives them half-width intervals. A length of 0 returns an empty string.
     */
    public static String randomString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            switch (random.nextInt(3)) {
                case 0:
                    char ch1 = (char) ((int) Math.round(random.nextDouble() * 25 + 65));//随机生成大写字母
                    sb.append(ch1);
                    break;
                case 1:
                    char ch2 = (char) ((int) Math.round(random.nextDouble() * 25 + 97));
                    sb.append(ch2);
                    break;
                case 2:
                    int num = random.nextInt(10);
                    sb.append(num);
                    break;
                default:
                    break;
            }
        }
        return sb.toString();
    }

    public static String getPackageName2(Context context) {
        return context.getPackageName();
    }

    public static String buildUrl(okhttp3.HttpUrl serverUrl) {
        String url = serverUrl.newBuilder().query(null).build().toString();
        String query = serverUrl.query();
        if (query == null) {
            return url;
        }
        return url + "?" + query;
    }

    /**
     * 字节数组转换为16进制的字符串
     *
     * @param bytes 需要转换的bytes
     * @return 16进制
     */
    public static String bytesToHex(byte[] bytes) {
        // Null input returns null and an empty array returns an empty string. Each byte becomes
        // two lowercase hex digits, e.g. {0x0F, (byte) 0xA0} gives "0fa0"; the locale argument
        // does not affect hex digits.
        if (bytes == null) {
            return null;
        }
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            hexString.append(String.format(Locale.CHINA, "%02x", b & 0xFF));
        }
        return hexString.toString();
    }

    /**
     * 发送解析身份证结果Result2Receiver
     */
    public static void sendDecodeResult(int code, String msg, IdInfoEntity idInfoEntity) {
        // Broadcasts a decoding outcome under the ZALLERO_DECODE action with the key decodeResult.
        // An empty msg falls back to getResultMessage(code), and idInfoEntity is carried as given.
        Logger.debug("sendDecodeResult2Receiver: " + msg);
        DecodeResultContent decodeResultContent = new DecodeResultContent();
        decodeResultContent.setRetCode(code);
        decodeResultContent.setRetMessage(TextUtils.isEmpty(msg) ? getResultMessage(code) : msg);
        decodeResultContent.setIdInfoEntity(idInfoEntity);
        Bundle bundle = new Bundle();
        bundle.putParcelable("decodeResult", decodeResultContent);
        Intent intent = new Intent();
        intent.setAction("cn.obdavio.sdk.android.ZALLERO_DECODE");
        intent.putExtras(bundle);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Coordinates outside the box of longitude 72.004 to 137.8347 and latitude 0.8293 to 55.8271
     * are kept unchanged, so longitude 10.0, latitude 50.0 is stored as "10.0,50.0". Inside the
     * box, the series below shift the point before it is stored.
     */
    public static void convertToGcj(Location wgs) {
        double wgLon = wgs.getLongitude();
        double wgLat = wgs.getLatitude();
        double[] latlng;
        if ((wgLon < 72.004 || wgLon > 137.8347) || (wgLat < 0.8293 || wgLat > 55.8271)) {
            latlng = new double[]{wgLon, wgLat};
        } else {
            double a = 6378245.0;
            double e = 0.00669342162296594323;

            // The series are evaluated around longitude 105 and latitude 35; until the conversion
            // further down, dLat and dLon are raw offsets, not yet degrees.
            double lonOffset = wgLon - 105.0;
            double latOffset = wgLat - 35.0;
            double dLat = -100.0 + 2.0 * lonOffset + 3.0 * latOffset + 0.2 * latOffset * latOffset + 0.1 * lonOffset * latOffset
                    + 0.2 * Math.sqrt(Math.abs(lonOffset));
            dLat += (20.0 * Math.sin(6.0 * lonOffset * Math.PI) + 20.0 * Math.sin(2.0 * lonOffset * Math.PI)) * 2.0 / 3.0;
            dLat += (20.0 * Math.sin(latOffset * Math.PI) + 40.0 * Math.sin(latOffset / 3.0 * Math.PI)) * 2.0 / 3.0;
            dLat += (160.0 * Math.sin(latOffset / 12.0 * Math.PI) + 320 * Math.sin(latOffset * Math.PI / 30.0)) * 2.0 / 3.0;

            double dLon = 300.0 + lonOffset + 2.0 * latOffset + 0.1 * lonOffset * lonOffset + 0.1 * lonOffset * latOffset + 0.1
                    * Math.sqrt(Math.abs(lonOffset));
            dLon += (20.0 * Math.sin(6.0 * lonOffset * Math.PI) + 20.0 * Math.sin(2.0 * lonOffset * Math.PI)) * 2.0 / 3.0;
            dLon += (20.0 * Math.sin(lonOffset * Math.PI) + 40.0 * Math.sin(lonOffset / 3.0 * Math.PI)) * 2.0 / 3.0;
            dLon += (150.0 * Math.sin(lonOffset / 12.0 * Math.PI) + 300.0 * Math.sin(lonOffset / 30.0 * Math.PI)) * 2.0 / 3.0;
            double radLat = wgLat / 180.0 * Math.PI;
            double magic = Math.sin(radLat);
            magic = 1 - e * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            // Turns the offsets into degrees. Latitude is divided by the meridian radius
            // a(1-e)/(1-e·sin²φ)^1.5 and longitude by the parallel radius a·cosφ/√(1-e·sin²φ),
            // each multiplied by π/180, where magic holds 1-e·sin²φ.
            dLat = (dLat * 180.0) / ((a * (1 - e)) / (magic * sqrtMagic) * Math.PI);
            dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);

            double lat02 = wgLat + dLat;
            double lon02 = wgLon + dLon;
            latlng = new double[]{lon02, lat02};
        }

        // The pair is stored longitude first, as "longitude,latitude", which is the form
        // buildCollectionInfo sends.
        if (2 != latlng.length) {
            //这里存入的是原始的经度，纬度
            latestLocation = wgs.getLongitude() + "," + wgs.getLatitude();
        } else {
            //保存转换后的经度，纬度
            latestLocation = latlng[0] + "," + latlng[1];
        }
    }

    /**
     * Builds the ID authentication payload: client type sdk, API version 3.2.0, a fresh device
     * report from buildCollectionInfo and an empty SdkVerifyInfoBean. JManager.encodeIdAuthData
     * combines it with the earlier application response and the identity fields into one encoded
     * string.
     */
    public static void requestIdAuth(Object tag,
            IDAuthApplResp idAuthApplResp,
            String idCardNo,
            String fullName,
            String idCardValidityTimeStart,
            String idCardValidityTimeEnd,
            ResultCallback<IDAuthDataResp> callback) {
        IDAuthDataBean idAuthDataBean = new IDAuthDataBean();
        idAuthDataBean.setClientType("sdk");
        idAuthDataBean.setApiVersion("3.2.0");
        idAuthDataBean.setCollectionInfo(AuthUtils.buildCollectionInfo());
        idAuthDataBean.setSdkVerifInfo(new SdkVerifyInfoBean());

        String registerEncResult = JManager.getInstance()
                .encodeIdAuthData(idAuthDataBean, idAuthApplResp, idCardNo, fullName, idCardValidityTimeStart,
                        idCardValidityTimeEnd);

        // Posted to host + sdkauth with the keyPreEncode header. If the encoded string is null or
        // empty, doPost reports code 10003 to the callback without sending anything.
        doPost(tag,
                true,
                ApiConfig.host + "sdkauth",
                registerEncResult,
                IDAuthDataResp.class,
                callback);
    }

    /**
     * Same sequence as requestIdAuth, but it uses encodeNiaAuthData and the niasdkauth endpoint,
     * and the response type is NiaAuthDataResp.
     */
    public static void requestNiaAuth(Object tag,
            NiaAuthApplResp niaAuthApplResp,
            String idCardNo,
            String fullName,
            String idCardValidityTimeStart,
            String idCardValidityTimeEnd,
            ResultCallback<NiaAuthDataResp> callback) {
        NiaIdAuthDataBean niaIdAuthDataBean = new NiaIdAuthDataBean();
        niaIdAuthDataBean.setClientType("sdk");
        niaIdAuthDataBean.setApiVersion("3.2.0");
        niaIdAuthDataBean.setCollectionInfo(AuthUtils.buildCollectionInfo());
        niaIdAuthDataBean.setSdkVerifInfo(new SdkVerifyInfoBean());

        String registerEncResult = JManager.getInstance()
                .encodeNiaAuthData(niaIdAuthDataBean, niaAuthApplResp, idCardNo, fullName, idCardValidityTimeStart,
                        idCardValidityTimeEnd);

        doPost(tag,
                true,
                ApiConfig.host + "niasdkauth",
                registerEncResult,
                NiaAuthDataResp.class,
                callback);
    }

    /**
     * Encrypts the request JSON with JManager, Base64-encodes it without line breaks and posts it
     * to getSdkPrivacy with the keyPreEncode header.
     */
    public static void requestPrivacyInfo(Object tag,
            SdkPrivacyInfoRequestBean sdkPrivacyInfoRequestBean,
            ResultCallback<SdkPrivacyInfoResp> callback) {
        String json = JsonCodec.obtain().toJson(sdkPrivacyInfoRequestBean);
        byte[] mi = JManager.getInstance().encrypt(json.getBytes());
        String requestParam = Base64.encodeToString(mi, Base64.NO_WRAP);
        doPost(tag, true, ApiConfig.host + "getSdkPrivacy", requestParam, SdkPrivacyInfoResp.class, callback);
    }

    /**
     * Sends plain JSON with no keyPreEncode header. The bean is serialised twice, once for the log
     * entry and once for the request body.
     */
    public static <T extends BaseResp> void postRequest(Object tag,
            String url,
            BaseBean requestBean,
            final Class<T> type,
            final ResultCallback<T> callback) {
        String requestParam = JsonCodec.obtain().toJson(requestBean);
        Logger.log(35, Logger.globalTag, new Object[]{requestParam});
        doPost(tag, false, url, JsonCodec.obtain().toJson(requestBean), type, callback);
    }

    /**
     * Shared sender for every JSON request except postEncrypted; JsonCallback receives the
     * caller's callback and the target response type.
     */
    public static <T extends BaseResp> void doPost(Object tag,
            boolean withPublicKey,
            String url,
            String requestParam,
            Class<T> type,
            ResultCallback<T> callback) {

        // An empty body never reaches the network. The callback receives null, null and 10003,
        // which getResultMessage reports as a data-parsing error, and it runs synchronously on the
        // caller's thread.
        if (TextUtils.isEmpty(requestParam)) {
            callback.onResult(null, null, 10003);
            return;
        }

        PostStringBuilder requestBuilder = NetClient.postString();
        // withPublicKey only adds the header keyPreEncode: true; the body is sent exactly as
        // passed in.
        if (withPublicKey) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("keyPreEncode", "true");
            requestBuilder.headers(headers);
        }

        // The request is tagged with tag.getClass(), so tag must be non-null, and all requests
        // started from instances of the same class share one tag.
        requestBuilder.url(url)
                .tag(tag.getClass())
                .content(requestParam)
                .mediaType(okhttp3.MediaType.parse("application/json; charset=utf-8"))
                .build()
                .connTimeOut(20000L)
                .readTimeOut(20000L)
                .writeTimeOut(20000L)
                .execute(new JsonCallback<T>(callback, type));
    }

    /**
     * Broadcasts a liveness result under the LVDTWIIAUTH action with the key lvdtResultContent; an
     * empty msg falls back to getResultMessage(code).
     */
    public static void sendLvdtResult(String certToken, int code, String msg) {
        Logger.debug("sendResult2Receiver: " + code + "\t: " + certToken + "\t: " + msg);
        LvdtResultContent lvdtResultContent = new LvdtResultContent();
        lvdtResultContent.setCertToken(certToken);
        lvdtResultContent.setRetCode(code);
        lvdtResultContent.setRetMessage(TextUtils.isEmpty(msg) ? getResultMessage(code) : msg);
        Bundle bundle = new Bundle();
        bundle.putParcelable("lvdtResultContent", lvdtResultContent);
        Intent intent = new Intent();
        intent.setAction("cn.obdavio.sdk.android.LVDTWIIAUTH");
        intent.putExtras(bundle);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * 校验请求参数
     */
    public static boolean validateRequest(AuthRequestContent authRequestContent) {
        // A null request sends code 10006 on both the ZALLERO and NIAWIIAUTH broadcasts before
        // returning false.
        if (null == authRequestContent) {
            sendAuthResult(null, 10006);
            sendNiaAuthResult(null, 10006);
            return false;
        }
        // Decode mode with a business token is accepted here, before any other field is checked.
        if (!TextUtils.isEmpty(authRequestContent.getBusinessToken())
                && authRequestContent.isDecodeModeEnable()) {
            return true;
        }
        // Every check result is computed first and then reported in a fixed order: token, token
        // signature, then, except for special modes, name, ID number, mode and dates. Only the
        // first failure is broadcast.
        boolean isCertTokenEmpty = TextUtils.isEmpty(authRequestContent.getCertToken());
        boolean isCertTokenSignatureEmpty = TextUtils.isEmpty(authRequestContent.getCertTokenSignature());
        boolean isFullNameEmpty = TextUtils.isEmpty(authRequestContent.getFullName());
        String idNum = authRequestContent.getIdNum();
        boolean isIdNumValid = false;
        if (!(idNum == null || idNum.isEmpty())) {
            idNum = idNum.trim();
            // An 18-character number is checked with a weighted checksum: the first 17 characters
            // are multiplied by the weights and summed, and the sum modulo 11 indexes the expected
            // last character. For example, "10000000000000000" gives a sum of 7 and a remainder of
            // 7, so the 18th character must be '5'. Any other length is invalid.
            if (idNum.length() == 18) {
                int[] weight = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                char[] validate = new char[]{'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
                char[] cs = idNum.toCharArray();
                char lastCh = cs[17];
                int sum = 0;
                for (int i = 0; i < 17; i++) {
                    sum += (cs[i] - '0') * weight[i];
                }
                int remainder = sum % 11;
                // A lower-case x passes because the last character is upper-cased. Non-digit
                // characters among the first 17 can make the sum negative; a negative remainder
                // then fails the check instead of indexing outside the table.
                if (remainder >= 0 && Character.toUpperCase(lastCh) == validate[remainder]) {
                    isIdNumValid = true;
                }
            }
        }
        // Each validity date only has to be exactly 8 characters long; its content is not checked.
        boolean isIdCardTimeValid = false;
        String idCardValidityTimeStart = authRequestContent.getIdStartDate();
        if (!(TextUtils.isEmpty(idCardValidityTimeStart) || idCardValidityTimeStart.length() != 8)) {
            String idCardValidityTimeEnd = authRequestContent.getIdEndDate();
            if (!(TextUtils.isEmpty(idCardValidityTimeEnd) || idCardValidityTimeEnd.length() != 8)) {
                isIdCardTimeValid = true;
            }
        }
        String certToken = authRequestContent.getCertToken();
        if (isCertTokenEmpty) {
            sendAuthResultWithMessage(certToken, 10006, "请输入token");
            return false;
        }
        if (isCertTokenSignatureEmpty) {
            sendAuthResultWithMessage(certToken, 10006, "请输入token签名");
            return false;
        }
        // Special modes return true once the token and signature are present, without the name, ID
        // number or date checks.
        if (isSpecialMode(authRequestContent)) {
            return true;
        }
        if (isFullNameEmpty) {
            sendAuthResultWithMessage(certToken, 10006, "请输入正确的姓名");
            return false;
        }
        if (!isIdNumValid) {
            sendAuthResultWithMessage(certToken, 10006, "请输入正确的身份号码");
            return false;
        }
        int mode = authRequestContent.getMode();
        // Modes 16 and 18 finish here after the date check, 64 and 66 continue to the
        // operation-type checks, and any other mode is reported as unsupported.
        switch (mode) {
            case 16:
            case 18:
                if (!isIdCardTimeValid) {
                    sendAuthResultWithMessage(certToken, 10006, "请输入正确的有效期");
                    return false;
                }
                return true;
            case 64:
            case 66:
                break;
            default:
                sendAuthResultWithMessage(certToken, 10006, "暂不支持该认证模式");
                return false;
        }
        // 模式66只接受以下操作类型
        String operationType = authRequestContent.getOperationType();
        // In mode 66, a non-empty operation type outside the three listed fails the request
        // without any broadcast, so the caller sees only the false return.
        if (66 == authRequestContent.getMode()
                && !TextUtils.isEmpty(operationType)
                && !"OPERATION_INPUT_LIVENESS".equals(operationType)
                && !"OPERATION_DECODE_TAKE_PHOTO".equals(operationType)
                && !"OPERATION_INPUT_TAKE_PHOTO".equals(operationType)) {
            return false;
        }
        // The token, name and ID number have all passed by this point, so both remaining returns
        // yield true.
        if (!TextUtils.isEmpty(authRequestContent.getOperationType())
                && "OPERATION_DECODE_TAKE_PHOTO".equals(authRequestContent.getOperationType())) {
            return !isCertTokenEmpty;
        }
        if (isCertTokenEmpty || isFullNameEmpty || !isIdNumValid) return false;
        return true;
    }

    /**
     * @param filePath 文件完整路径
     * @return true-文件删除成功；false-文件删除失败；
     */
    public static boolean deleteFile(String filePath) {
        // A file that does not exist counts as deleted and returns true; only a failed delete or a
        // SecurityException returns false. A null path throws NullPointerException from the File
        // constructor, which is not caught.
        boolean result = true;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                if (!file.delete()) {
                    result = false;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * @param sourceFilePath 源文件路径
     * @param destFolderPath 目标文件路径
     * @param fileName       文件名称
     * @return true-文件复制成功；false-文件复制失败；
     */
    public static boolean copyFile(String sourceFilePath, String destFolderPath, String fileName) {
        // Copies sourceFilePath/fileName to destFolderPath/fileName, creating the folder if
        // needed. It returns false at the first failure: missing or unreadable source, folder or
        // file creation failing, or an I/O error while copying.
        File sourceFile = new File(sourceFilePath + File.separator + fileName);
        if (!sourceFile.exists()) {
            return false;
        }
        if (!sourceFile.canRead()) {
            return false;
        }
        File destFolder = new File(destFolderPath);
        if (!destFolder.exists()) {
            boolean result = destFolder.mkdirs();
            if (!result) {
                Logger.debug("create new to target file fail");
                return false;
            }
        }
        File destFile = new File(destFolder + File.separator + fileName);
        // An existing target is deleted first; a failed delete is only logged, and the
        // FileOutputStream below then overwrites the file.
        if (destFile.exists()) {
            boolean result = destFile.delete();
            if (!result) {
                Logger.debug("copy to target file delete fail");
            }
        } else {
            try {
                if (!destFile.createNewFile()) {
                    Logger.debug("create new to target file fail");
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        FileInputStream fis;
        try {
            fis = new FileInputStream(sourceFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(destFile);
            int len;
            byte buffer[] = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((len = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            fis.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The finally block closes both streams again so they are also released when the copy
            // fails; closing a file stream that is already closed has no effect.
            try {
                fis.close();
            } catch (IOException ignored) {
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return true;
    }

    /**
     * 给bytes添加2字节头（低位在前）
     * bytes --> 头 + bytes
     *
     * @param header 头部值，取低16位
     * @param bytes  原始bytes
     * @return 添加完头部后的byte[]
     */
    public static byte[] prependHeader(int header, byte[] bytes) {
        // The low 16 bits of header are written little-endian in front of the data. Header 0x1234
        // gives {0x34, 0x12}, and 0x10203 keeps only 0x0203, giving {0x03, 0x02}. The result is
        // always two bytes longer than bytes.
        byte[] head = new byte[2];
        head[0] = (byte) (header & 0xFF);
        head[1] = (byte) ((header & 0xFF00) >> 8);
        byte[] ret = new byte[bytes.length + 2];
        System.arraycopy(head, 0, ret, 0, 2);
        System.arraycopy(bytes, 0, ret, 2, bytes.length);

        return ret;
    }

    /**
     * 将bitmap压缩为大小在16K内的bytes, 保持jpg格式
     *
     * @param image 原始Bitmap
     * @return 压缩后的bytes
     */
    public static byte[] compressBitmap(Bitmap image) {
        // A null bitmap returns an empty array. A bitmap whose quality-100 JPEG is at most 16384
        // bytes, or one with zero width or height, goes to the end, where it is encoded again at
        // quality 100 and recycled.
        if (null != image && image.getWidth() != 0 && image.getHeight() != 0) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            if (byteArrayOutputStream.toByteArray().length > 16384L) {
                int quality = 100;
                // 循环判断如果压缩后图片是否大于16k,大于继续压缩
                while (true) {
                    int size;
                    if (byteArrayOutputStream.toByteArray().length == 0) {
                        size = 0;
                    } else {
                        // 按当前质量压缩后的大小
                        size = byteArrayOutputStream.toByteArray().length;
                    }
                    // Quality drops by 5 on each pass (100, 95, 90 and so on down to 0), so there
                    // are at most 20 re-encodes. The loop stops at the first output of 16384 bytes
                    // or less, or when quality reaches 0, and in that case the quality-0 JPEG is
                    // returned even if it is still larger. This path returns without recycling the
                    // bitmap.
                    if (size <= 16384L || quality <= 0) {
                        break;
                    }
                    byteArrayOutputStream.reset(); // 重置baos即清空baos
                    quality -= 5; // 每次都减少5
                    image.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                }
                if (quality < 0) {
                    image = null;
                } else {
                    return byteArrayOutputStream.toByteArray();
                }
            }
        }

        // The bitmap is recycled after this last encode, so the caller must not draw or reuse it
        // afterwards.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        if (image != null) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            image.recycle();
        }

        return outputStream.toByteArray();
    }

    /**
     * 将两个bytes拼接起来，a、b是原始的bytes数组< br/>
     * a --> a
     * b[start: start + length] --> concatedBytes[a.length: a.length + length]
     *
     * @param a      前部分bytes
     * @param b      后部分添加的bytes
     * @param start  开始index
     * @param length 长度
     * @return 已拼接的bytes
     */
    public static byte[] appendBytes(byte[] a, byte[] b, int start, int length) {
        // Copies all of a, then length bytes of b starting at start. For example, a = {1,2}, b =
        // {7,8,9}, start 1 and length 2 give {1,2,8,9}. If start plus length runs past b.length,
        // or start is negative, System.arraycopy throws IndexOutOfBoundsException.
        byte[] ret = new byte[a.length + length];
        System.arraycopy(a, 0, ret, 0, a.length);
        System.arraycopy(b, start, ret, a.length, length);
        return ret;
    }
}
