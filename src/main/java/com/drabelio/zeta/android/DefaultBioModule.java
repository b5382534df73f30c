/*
 * Serves the screens' texts, numbers, colours and switches from a JSON object parsed by
 * loadConfig, falling back to the packaged resource whose id each getter is passed.
 */
package com.drabelio.zeta.android;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.drabelio.zeta.core.BioSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The UI values of the SDK screens: a key found in the UI config (ConfigManager's config JSON)
 * wins, else the packaged resource with the given id is used.
 */
public class DefaultBioModule extends BaseBioModule {
    public JSONObject config = new JSONObject();

    @Override
    public void loadConfig(BioSdk service, String jsonConfig) {
        // The object is reset first, so an empty or unparsable config leaves no keys from an
        // earlier load and every getter uses its resource.
        config = new JSONObject();
        if (TextUtils.isEmpty(jsonConfig)) {
            return;
        }
        try {
            config = new JSONObject(jsonConfig);
        } catch (JSONException e) {
            Logger.logError(e);
        }
    }

    @Override
    public JSONObject getConfig() {
        return config;
    }

    @Override
    public String getStringValue(String key, int defaultValue) {
        if (config.has(key)) {
            // optString gives the value as text even when the JSON holds a number or boolean.
            return config.optString(key);
        }
        return context.getString(defaultValue);
    }

    @Override
    public int getIntValue(String key, int defaultValue) {
        if (config.has(key)) {
            return config.optInt(key);
        }
        return context.getResources().getInteger(defaultValue);
    }

    @Override
    public int getColor(String key, int defaultValue) {
        // The resource colour is resolved first so it can serve as the fallback when the
        // configured string does not parse.
        int color = context.getResources().getColor(defaultValue, null);
        if (config.has(key)) {
            return ZetaUtil.parseColorOrDefault(config.optString(key), color);
        }
        return color;
    }

    @Override
    public Drawable getDrawable(String key, int defaultValue) {
        // The key is not looked up; drawables always come from the packaged resource.
        return context.getResources().getDrawable(defaultValue, null);
    }

    @Override
    public boolean getBooleanValue(String key, int defaultValue) {
        if (config.has(key)) {
            return config.optBoolean(key);
        }
        return context.getResources().getBoolean(defaultValue);
    }

    /** Whether the JSON text holds the given string. */
    @Override
    public boolean isStringMatch(String json, String string) {
        return json != null && string != null && json.contains(string);
    }
}
