/*
 * Turns SDK moments into EventTracker events, each a name with a map of string values. The
 * constructor fetches the EventTracker once from BioSdk. Most report methods build a map and pass
 * it to reportEvent, which does nothing when no tracker was found. Otherwise reportEvent logs a
 * simple event for a null map and a keyed event for the rest. release flushes the tracker.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.os.Build;

import com.drabelio.zeta.core.BioSdk;
import com.drabelio.zeta.toyger.face.ToygerFaceAttr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TrackingReporter {

    public EventTracker service = null;

    public TrackingReporter() {
        this.service = BioSdk.getInstance().getService(EventTracker.class);
    }

    public EventTracker getService() {
        return service;
    }

    public void reportDetectStart() {
        if (service == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Reads the tracker directly; skipped when no EventTracker is registered.
        params.put("count", String.valueOf(service.detectCount));
        reportEvent("startDetectFace", params);
    }

    public void reportExit() {
        // Uses the same module value, zface, as reportEnter.
        Map<String, String> params = new HashMap<>();
        params.put("module", "zface");
        reportEvent("ztechExit", params);
    }

    public void release() {
        if (service != null) {
            service.flush();
        }
    }

    public void reportDeviceInfo(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("brightness", "" + BrightnessUtils.getBrightness(context));
        map.put("appName", context.getPackageName());
        map.put("appVersion", ZetaUtil.getAppVersionName(context));
        map.put("deviceModel", Build.MODEL);
        map.put("deviceType", "android");
        map.put("osVersion", SystemInfo.getOsVersion());
        reportEvent("deviceInfo", map);
    }

    public void reportFaceInfo(Map<String, Object> result) {
        // The "result" value must be a String or null, or the cast throws ClassCastException; a
        // null is sent as the algoKeys value.
        String o = (String) result.get("result");
        Map<String, String> map = new HashMap<>();
        map.put("algoKeys", o);
        reportEvent("faceInfoKey", map);
    }

    public void reportSeedResult(Map<String, Object> map) {
        // Changes the caller's map by removing seed, whose text becomes the event name. Every
        // other value is sent as String.valueOf text, so {seed=scan, n=3} logs event scan with n
        // "3". With no seed, nothing is logged.
        Object o = map.remove("seed");
        if (o != null) {
            // convert all values to string type
            Map<String, String> x = new HashMap<>();
            Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                x.put(next.getKey(), String.valueOf(next.getValue()));
            }
            String seed = String.valueOf(o);
            reportEvent(seed, x);
        }
    }

    public void reportLiveBodyEnd(ToygerFaceAttr attr) {
        Map<String, String> map = new HashMap<>();
        map.put("bis_action", "live_body_end");
        if (attr != null) {
            // Without attributes, only bis_action is sent.
            map.put("faceQuality", attr.quality + "");
        }
        reportEvent("livebodyEnd", map);
    }

    public void report(String event) {
        // A null map makes reportEvent use logSimpleEvent.
        reportEvent(event, (Map) null);
    }

    public void reportEventCode(String event, int code) {
        // Calls the tracker directly instead of going through reportEvent, with the same null
        // guard.
        if (this.service != null) {
            Map<String, String> map = new HashMap<>();
            map.put("eventCode", String.valueOf(code));
            service.logEvent(event, map);
        }
    }

    public void reportName(String event, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("name", value);
        reportEvent(event, map);
    }

    /**
     * The argument order is content, key, event, so content becomes the value stored under key.
     */
    public void reportKeyValue(String content, String key, String event) {
        Map<String, String> map = new HashMap<>();
        map.put(key, content);
        reportEvent(event, map);
    }

    public void reportEvent(String event, Map<String, String> map) {
        if (service == null) {
            return;
        }
        if (map == null) {
            service.logSimpleEvent(event);
        } else {
            service.logEvent(event, map);
        }
    }

    public void reportAlgoInitError(Map<String, Object> parames) {
        // subErrorCode must be an Integer when present, or the cast throws; without it, nothing is
        // logged.
        Integer o = (Integer) parames.get("subErrorCode");
        if (o != null) {
            Map<String, String> map = new HashMap<>();
            int subError = (int) o;
            map.put("reason", String.valueOf(subError));
            reportEvent("algoInitError", map);
        }
    }

    public void reportEnter(boolean reenter) {
        Map<String, String> m = new HashMap<>();
        m.put("module", "zface");
        // isRestart is added only on re-entry, so a first entry sends module alone.
        if (reenter) {
            m.put("isRestart", "true");
        }
        reportEvent("ztechEnter", m);
    }
}
