/*
 * Reads a manifest meta-data entry as a String through PackageManager, using the context held by
 * AppContextUtils. Empty keys give null, lookup failures are printed and leave null, and a fixed
 * set of keys has its value passed through MetaDataCrypto.decrypt before returning.
 */
package com.dravator.basic.common.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import javax.annotation.Nullable;

public class MetaDataUtils {

    @Nullable
    public static String getMetaData(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String value = null;
        try {
            // getAppContext throws before init; the catch below absorbs that, so the key still
            // reaches the name check with a null value.
            PackageManager packageManager = AppContextUtils.getAppContext().getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(AppContextUtils.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // A missing entry leaves value as a null reference, not the text "null".
                    Object raw = applicationInfo.metaData.get(key);
                    // String.valueOf turns non-string entries such as numbers or booleans into
                    // their text form.
                    value = raw == null ? null : String.valueOf(raw);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only these exact key names go through decrypt; any other key returns the raw value,
        // including null.
        if (TextUtils.equals("UMENG_APPKEY", key) || TextUtils.equals("WECHAT_APPID", key)
                || TextUtils.equals("WECHAT_APPKEY", key) || TextUtils.equals("QQ_APPID", key)
                || TextUtils.equals("QQ_APPKEY", key) || TextUtils.equals("WEIBO_APPKEY", key)
                || TextUtils.equals("WEIBO_APPSECRET", key) || TextUtils.equals("WEIBO_REDIRECTURL", key)
                || TextUtils.equals("SPEECH_APPID", key)) {
            return MetaDataCrypto.decrypt(value);
        }
        return value;
    }
}
