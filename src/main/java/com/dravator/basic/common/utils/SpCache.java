/*
 * Stores and reads values in the app's default SharedPreferences through one static prefs field
 * that every method fills on first use from the Context it receives. Scalars map straight onto
 * SharedPreferences calls, while lists and maps are stored as Gson JSON strings. Writing a null or
 * empty collection removes the key, so the matching getter returns an empty one. Every write uses
 * apply, which updates memory at once and writes to disk in the background.
 */
package com.dravator.basic.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

public class SpCache {

    /**
     * Public and shared by every method, so assigning it anywhere else redirects all reads and
     * writes.
     */
    public static SharedPreferences prefs = null;


    /**
     * Reads the elements as String, whatever T the caller expects.
     */
    public static <T> List<T> getList(Context context, String key) {
        return getListWithType(context, key, String.class);
    }

    public static <T> List<T> getListWithType(Context context, String key, Class clazz) {
        List<T> list = new ArrayList<>();
        if (prefs == null) {
            init(context);
        }
        String json = prefs.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return list;
        } else {
            Gson gson = new Gson();
            // Unlike getMap, a malformed stored string is not caught here, so Gson's parse
            // exception reaches the caller.
            list = gson.fromJson(json, new Gson2ListParameterizedType(clazz));
        }

        return list;
    }

    public static <K, V> Map<K, V> getMap(Context context, String key, Class<K> kClass, Class<V> vClass) {

        if (prefs == null) {
            init(context);
        }
        String json = prefs.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return new LinkedHashMap<>();
        } else {
            try {
                // Building Map<K,V> lets Gson convert JSON object keys back to kClass: stored
                // {"1":"a"} read with Integer keys gives 1 mapped to "a".
                ParameterizedType type = (ParameterizedType) TypeToken.getParameterized(Map.class, kClass, vClass).getType();
                return new Gson().fromJson(json, type);
            } catch (JsonSyntaxException | JsonIOException e) {
                // 数据损坏时清除该键
                prefs.edit().remove(key).apply();
            }
        }
        // Reached only after a parse failure; the key is already removed, so later reads also get
        // an empty map.
        return new LinkedHashMap<>();
    }

    public static boolean getBoolean(Context context, String key) {
        if (prefs == null) {
            init(context);
        }
        // A missing key reads as false here, while getString gives an empty string and getLong
        // gives 0.
        return prefs.getBoolean(key, false);
    }
    public static boolean getBooleanWithDefault(Context context, String key, boolean defaultV) {
        if (prefs == null) {
            init(context);
        }
        return prefs.getBoolean(key, defaultV);
    }
    public static int getInt(Context context, String key, int defaultValue) {
        if (prefs == null) {
            init(context);
        }
        return prefs.getInt(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        if (prefs == null) {
            init(context);
        }
        return prefs.getString(key, "");
    }

    public static String getStringWithDefault(Context context, String key, String defaultValue) {
        if (prefs == null) {
            init(context);
        }
        return prefs.getString(key, defaultValue);
    }

    public static long getLong(Context context, String key) {
        if (prefs == null) {
            init(context);
        }
        return prefs.getLong(key, 0);
    }

    /**
     * Loads preferences only while prefs is unset, so a later call with another Context changes
     * nothing.
     */
    public static void init(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    public static <T> void putList(Context context, String key, List<T> datas) {
        if (prefs == null) {
            init(context);
        }
        // Null and empty lists remove the key instead of storing [], so the list getters then
        // return an empty list.
        if (datas == null || datas.size() <= 0) {
            prefs.edit().remove(key).apply();
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(datas);
            prefs.edit().putString(key, json).apply();
        }
    }

    public static <K, V> void putMap(Context context, String key, Map<K, V> datas) {
        if (prefs == null) {
            init(context);
        }
        if (datas == null || datas.isEmpty()) {
            prefs.edit().remove(key).apply();
        } else {
            // Entries with a null key or value are dropped, so {a=1, b=null} is stored as {"a":1};
            // copying into a HashMap means the JSON key order can differ from the caller's map.
            Map<K, V> mapData = new HashMap<>();
            for (Map.Entry<K, V> entry : datas.entrySet()) {
                K k_ = entry.getKey();
                V v_ = entry.getValue();
                if (k_ != null && v_ != null) {
                    mapData.put(k_, v_);
                }
            }

            Gson gson = new Gson();
            String json = gson.toJson(mapData);
            prefs.edit().putString(key, json).apply();
        }
    }

    public static void putBoolean2(Context context, String key, boolean data) {
        if (prefs == null) {
            init(context);
        }
        // The setters without the 2 suffix delegate here; getters see the new value at once,
        // before the disk write finishes.
        prefs.edit().putBoolean(key, data).apply();
    }

    public static void putInt2(Context context, String key, int value) {
        if (prefs == null) {
            init(context);
        }
        prefs.edit().putInt(key, value).apply();
    }

    public static void putString2(Context context, String key, String value) {
        if (prefs == null) {
            init(context);
        }
        prefs.edit().putString(key, value).apply();
    }

    public static void putLong2(Context context, String key, long value) {
        if (prefs == null) {
            init(context);
        }
        prefs.edit().putLong(key, value).apply();
    }

    /** Same as {@link #putBoolean2}. */
    public static void putBoolean(Context context, String key, boolean data) {
        putBoolean2(context, key, data);
    }

    /** Same as {@link #putInt2}. */
    public static void putInt(Context context, String key, int value) {
        putInt2(context, key, value);
    }

    /** Same as {@link #putString2}. */
    public static void putString(Context context, String key, String value) {
        putString2(context, key, value);
    }
}
