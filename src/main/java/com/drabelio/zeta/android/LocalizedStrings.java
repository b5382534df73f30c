/*
 * Looks up UI strings in JSON tables keyed by file name, falling back to Android string resources.
 * getString2 picks the table for the configured locale and returns the key's value from it.
 * Otherwise it returns the resource string and reports each missing key once, as a warnMessage
 * event, remembering reported keys in missingKeys. putTable and clear fill and empty the table
 * map, and hasKey searches every table.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.text.TextUtils;

import com.drabelio.zeta.core.BioSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LocalizedStrings {
    public Map<String,JSONObject> stringTables=new HashMap<String,JSONObject>();
    public ArrayList missingKeys = new ArrayList();
    private void reportMissingString(String key) {
        EventTracker tracker = BioSdk.getInstance().getService(EventTracker.class);
        if (ConfigManager.getInstance().getConfig()==null) {
            return;
        }
        String uiConfigPath = ConfigManager.getInstance().getConfig().uiConfigPath;
        if (tracker != null && !TextUtils.isEmpty(uiConfigPath)) {
            HashMap params = new HashMap();
            params.put("reason", "the ui config doesnot contain : " + key);
            tracker.logEvent("warnMessage", params);
        }
    }

    public String getString2(Context context, String key, int defaultStrId) {
        if (ConfigManager.getInstance().getConfig()==null) {
            return "";
        }
        JSONObject table = null;
        String mLocale = ConfigManager.getInstance().getConfig().locale;
        if (!TextUtils.isEmpty(mLocale)) {
            // The exact locale name is tried first, so "pt-BR" looks up strings_pt-BR.json, then
            // only the part before the first hyphen, strings_pt.json; a locale without a hyphen
            // has no fallback.
            if (stringTables.get("strings_"+mLocale+".json")!=null) {
                table = stringTables.get("strings_" + mLocale + ".json");
            } else if (mLocale.contains("-")) {
                String prefix = mLocale.split("-")[0];
                table = stringTables.get("strings_" + prefix + ".json");
            }
        }
        if (table != null && table.has(key)) {
            return table.optString(key,"");
        }else if (defaultStrId == 0) {
            return "";
        }
        if (!missingKeys.contains(key)) {
            reportMissingString(key);
            missingKeys.add(key);
        }
        return context.getResources().getString(defaultStrId);
    }

    public void clear(){
        stringTables.clear();
    }

    public void putTable(String name,JSONObject table){
        stringTables.put(name,table);
    }

    public boolean hasKey(String key){
        for (Map.Entry<String,JSONObject> entry:stringTables.entrySet()){
            if (entry.getValue().has(key)){
                return true;
            }
        }
        return false;
    }


}
