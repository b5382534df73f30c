/*
 * Reads operating system version details by reflection and tells HarmonyOS apart from plain
 * Android. Each reflective lookup catches Throwable and falls back: "Unknown", false or the
 * caller's default, so none of these methods throw on devices that lack the classes. getOsVersion
 * combines isHarmonyOs with the platform-version property, which in turn falls back to the
 * HarmonyOS SystemVersion. isDebuggable reads the debuggable flag of this app's package.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemInfo {
    public static String getSystemVersion() {
        String result = "";
        try {
            Class<?> systemVersion = Class.forName("ohos.system.version.SystemVersion");
            Method method = systemVersion.getMethod("getVersion");
            // The Class object is passed as the receiver; for a static method Method.invoke
            // ignores the receiver.
            result = (String) method.invoke(systemVersion);
        } catch (Throwable th) {
            return "Unknown";
        }
        return result;
    }

    public static String getHarmonyPlatformVersion() {
        // The fallback is computed eagerly, so the reflective SystemVersion lookup runs even when
        // the property is present; if the property is empty or unreadable, the result may be
        // "Unknown".
        return getSystemProperty("hw_sc.build.platform.version", getSystemVersion());
    }

    public static String getOsVersion() {
        String osVersionStr;
        if (isHarmonyOs()) {
            // Prefixed form, e.g. "HarmonyOS_" followed by the platform version; on other devices
            // the plain Build.VERSION.RELEASE text is returned.
            osVersionStr = "HarmonyOS_" + getHarmonyPlatformVersion();
        } else {
            osVersionStr = Build.VERSION.RELEASE;
        }
        return osVersionStr;
    }

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            // Calling equals on the literal makes a null brand give false rather than throw.
            return "harmony".equals(osBrand);
        } catch (Throwable th) {
            return false;
        }
    }

    public static String getSystemProperty(String key, String value) {
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            // Calls the hidden SystemProperties.get(String) by reflection; an empty property
            // counts as missing and the default is returned.
            Object o = sp.getDeclaredMethod("get", String.class).invoke(sp, key);
            String property = (String) o;
            if (TextUtils.isEmpty(property)) {
                return value;
            }
            return property;
        } catch (Throwable th) {
            return value;
        }
    }

    /**
     * True only when the FLAG_DEBUGGABLE bit is set in this app's ApplicationInfo flags.
     */
    public static boolean isDebuggable(Context context) {
        try {
            // A failed package lookup counts as not debuggable.
            return (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
