/*
 * Static device and app helpers: brand, app version, IMSI, a formatted clock time and a
 * 32-character hex device id. init must run before getDeviceId, because that method takes its
 * context from getAppContext, which throws while appContext is unset. getCurrentTime, getDeviceId,
 * getImsi and getPackageInfo catch their failures and return null or an empty string.
 */
package app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtils2 {
    public static Context appContext;

    public static void init(Context context) {
        // Keeping the application context rather than the caller's avoids holding an Activity in a
        // static field.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        if (appContext == null)
            throw new NullPointerException("u should init first");
        return appContext;
    }

    public static String getCurrentTime(){
        try{
            Date date = new Date(System.currentTimeMillis());
            // A new formatter is built per call because SimpleDateFormat is not thread-safe. The
            // pattern gives 19 characters, year first, on a 24-hour clock.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return simpleDateFormat.format(date);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static String getBrand(){
        return Build.BRAND;
    }

    public static String getVersionName(
            Context context) {
        PackageInfo info;
        info = getPackageInfo(context);
        return info.versionName;
    }

    /**
     * Sources are tried in order: ANDROID_ID, then the telephony device id when READ_PHONE_STATE
     * is granted, then a random UUID. The first two pass through nameUUIDFromBytes, so the same
     * input always gives the same id, while a fresh random value is made on each call that reaches
     * the fallback. Stripping four hyphens from the 36-character UUID leaves 32 hex characters.
     */
    public static String getDeviceId() {
        String deviceId = "";
        try {
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId.replace("-", "");
            }

            String androidId = Settings.Secure.getString(getAppContext()
                    .getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                deviceId = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))
                        .toString();
                return deviceId.replace("-", "");
            }
            if (ContextCompat.checkSelfPermission(getAppContext(), Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                String imei = "";
                TelephonyManager mTm = (TelephonyManager) getAppContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                    imei = mTm.getDeviceId();
                if (!TextUtils.isEmpty(imei)) {
                    deviceId = UUID.nameUUIDFromBytes(imei.getBytes(StandardCharsets.UTF_8)).toString();
                    return deviceId.replace("-", "");
                }
            }
            // no stable identifier available: fall back to a random one
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            return deviceId.replace("-", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null when the permission is missing or the telephony call throws; the exception
     * message goes to the debug-only statistic log.
     */
    public static String getImsi(Context context) {
        String imsi = null;
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imsi = tm.getSubscriberId();
            }
        } catch (Exception e) {
            LogUtils.logStatistic("getImsi ex=" + e.getMessage());
        }
        return imsi;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
