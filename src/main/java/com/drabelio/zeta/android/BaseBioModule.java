/*
 * Abstract service base for a module that supplies typed configuration values, a JSON config and a
 * string match test. When the SDK attaches it, the module takes its context from ConfigManager and
 * hands ConfigManager's config JSON to the subclass's loadConfig. It also keeps the wall-clock
 * time that load took.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.drabelio.zeta.core.BaseService;
import com.drabelio.zeta.core.BioSdk;

import org.json.JSONObject;

public abstract class BaseBioModule extends BaseService {

    public long elapsedMillis = 0;

    public abstract String getStringValue(String key, int defaultValue);

    public abstract int getIntValue(String key, int defaultValue);

    public abstract int getColor(String key, int defaultValue);

    public abstract Drawable getDrawable(String key, int defaultValue);

    public abstract boolean getBooleanValue(String key, int defaultValue);

    public abstract JSONObject getConfig();

    public abstract void loadConfig(BioSdk service, String jsonConfig);

    public abstract boolean isStringMatch(String json, String string);

    public Context context;

    @Override
    public void onServiceAttached(BioSdk service) {
        super.onServiceAttached(service);
        context = ConfigManager.getInstance().getContext();
        // Only loadConfig is timed, and getElapsedMillis stays 0 until the service is attached.
        long start = System.currentTimeMillis();
        loadConfig(service, ConfigManager.getInstance().getConfigJson());
        elapsedMillis = System.currentTimeMillis() - start;
    }

    public long getElapsedMillis(){
        return elapsedMillis;
    }
}
