/*
 * Hands out one cached PreferenceStore per preference file name, each wrapping private
 * SharedPreferences opened on the application context returned by AuthUtils.
 */
package zallero.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import authflow.support.AuthUtils;

@SuppressLint("ApplySharedPref")
public final class PreferenceStore {
    public static final Map<String, PreferenceStore> instanceCache = new ConcurrentHashMap<>();

    public final SharedPreferences preferences;

    public static PreferenceStore getInstance() {
        // 配置名全为空白时回退到 WaSp
        String database = "WaSp";
        // The first character of WiiConfig is not whitespace, so the loop settles on WiiConfig at
        // i = 0.
        for (int i = 0; i < 9; i++) {
            if (!Character.isWhitespace("WiiConfig".charAt(i))) {
                database = "WiiConfig";
                break;
            }
        }

        PreferenceStore store = instanceCache.get(database);
        if (store == null) {
            store = new PreferenceStore(database, Context.MODE_PRIVATE);
            instanceCache.put(database, store);
        }
        return store;
    }

    public PreferenceStore(String name, int mode) {
        preferences = AuthUtils.getAppContext().getSharedPreferences(name, mode);
    }
}
