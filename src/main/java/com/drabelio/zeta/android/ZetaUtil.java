/*
 * Static helpers shared by the SDK: colour parsing with a fallback, reflection of an object's
 * fields into maps or JSON, URL-safe Base64 without line wrapping, conversions between JSON and
 * Java collections, and copying JSON settings onto doc and face config objects. The two config
 * appliers parse the string and overwrite a config field only when its key is present, so absent
 * keys keep their current values. The JSON builders read public fields and pass each one to
 * putFieldToJson, which turns maps and ArrayLists into nested JSON. Most helpers catch their
 * exceptions and print or log them instead of passing them on.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Base64;

import com.drabelio.zeta.api.ZetaDocConfig;
import com.drabelio.zeta.api.ZetaFaceConfig;
import com.drabelio.zeta.api.ZetaResolutionEnum;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ZetaUtil {

    /**
     * Field names that toJsonObject leaves out. Arrays.asList gives a fixed-size list, so add or
     * remove throws UnsupportedOperationException.
     */
    public static List<String> excludedFields = Arrays.asList("license");

    /**
     * Returns defaultColor for null or empty input and whenever Color.parseColor throws, for
     * example on a string it cannot parse.
     */
    public static int parseColorOrDefault(String colorStr, int defaultColor) {
        if (TextUtils.isEmpty(colorStr)) {
            return defaultColor;
        }

        try {
            return Color.parseColor(colorStr);
        } catch (Throwable ignore) {
            // Ignore
        }

        return defaultColor;
    }

    /**
     * Takes the text between the first '_' and the first '.', for example "img_front.jpg" gives
     * "front". With no '_' it starts at index 0, so "front.jpg" gives "front". If there is no '.',
     * or the '.' comes before the '_', substring throws StringIndexOutOfBoundsException.
     */
    public static String extractSegment(String sourceString) {
        String result = sourceString.substring(sourceString.indexOf("_") + 1,
                sourceString.indexOf("."));

        return result;
    }

    /**
     * getDeclaredFields covers private and static fields of this class only, not inherited ones.
     * Public fields, including inherited ones, are used only when the class declares none.
     * setAccessible allows private values to be read.
     */
    public static Map<String, Object> reflectFieldsToMap(Object obj) throws IllegalAccessException {
        if (obj == null) {
            return null;
        }

        HashMap<String, Object> map = new HashMap<>();
        Field[] fields = obj.getClass().getDeclaredFields();
        if (fields == null || fields.length == 0) {
            fields = obj.getClass().getFields();
        }
        for (Field f : fields) {
            f.setAccessible(true);
            map.put(f.getName(), f.get(obj));
        }
        return map;
    }

    /**
     * Each value is turned into text by concatenation, so a null field becomes "null". A null
     * object, or any error, which is logged, yields an empty map.
     */
    public static HashMap<String, String> reflectFieldsToStringMap(Object obj) {
        HashMap<String, String> stringMap = new HashMap<>();
        try {
            Map<String, Object> objectMap = reflectFieldsToMap(obj);
            if (objectMap != null && !objectMap.isEmpty()) {
                for (Map.Entry entry : objectMap.entrySet()) {
                    stringMap.put((String) entry.getKey(), "" + entry.getValue());
                }
            }
        } catch (Throwable e) {
           Logger.error(e);
        }
        return stringMap;
    }

    /**
     * Returns an empty string if the package manager cannot find this package.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            versionName =  context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e);
        }

        return versionName;
    }

    /**
     * Example: null gives "", while any byte array, even an empty one, goes through encodeBase64.
     */
    public static String encodeBase64OrEmpty(byte[] bytesToEncode) {
        return bytesToEncode == null ? "" : encodeBase64(bytesToEncode);
    }

    /**
     * A value that is not a String throws ClassCastException here.
     */
    public static String asString(Object obj) {
        if (obj == null) {
            return null;
        }
        return (String)obj;
    }

    /**
     * A null or empty list gives an empty JSONArray, never null.
     */
    public static JSONArray toJsonArray(List<String> stringList) {
        JSONArray array = new JSONArray();
        if (stringList != null && !stringList.isEmpty()) {
            for (String s : stringList) {
                array.put(s);
            }
        }
        return array;
    }

    /**
     * Each size becomes "width*height;". MessageFormat formats numbers by locale, so under an
     * English locale 1920 by 1080 gives "1,920*1,080;".
     */
    public static String formatSizes(List<Camera.Size> list) {
        StringBuilder sb = new StringBuilder();
        for (Camera.Size size : list) {
            sb.append(MessageFormat.format("{0}*{1}", size.width, size.height));
            sb.append(";");
        }
        return sb.toString();
    }

    /**
     * getFields returns public fields, including inherited ones. Names in excludedFields are
     * skipped.
     */
    public static JSONObject toJsonObject(Object obj) {
        JSONObject json = new JSONObject();
        if (obj == null) {
            return json;
        }

        Field[] fields = obj.getClass().getFields();
        if (fields == null || fields.length == 0) {
            fields = obj.getClass().getFields();
        }
        for (Field f : fields) {
            f.setAccessible(true);
            if (excludedFields.contains(f.getName())) {
                continue;
            }
            putFieldToJson(obj, json, f);
        }
        return json;
    }

    /**
     * URL_SAFE writes '-' and '_' in place of '+' and '/'. NO_WRAP leaves out line breaks, and '='
     * padding is kept.
     */
    public static String encodeBase64(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /**
     * Every value is followed by a comma, so {1.5f, 2f} gives "1.5,2.0,". Null input gives "".
     */
    public static String joinFloats(float[] floats) {
        if (floats == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (float f : floats) {
            sb.append(f).append(",");
        }

        return sb.toString();
    }

    /**
     * Each element is turned into text with String.valueOf, so numbers and nested JSON become
     * their string form. An element that throws JSONException is printed and left out.
     */
    public static ArrayList<String> jsonArrayToList(JSONArray jsonArray) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                String result = String.valueOf(jsonArray.get(i));
                list.add(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Values keep their JSON types: nested objects stay JSONObject, arrays stay JSONArray and JSON
     * null stays JSONObject.NULL. Null input gives an empty map.
     */
    public static Map<String, Object> jsonObjectToMap(JSONObject jsonObject) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        if (jsonObject == null) {
            return map;
        }

        Iterator keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = jsonObject.get(key);
            map.put(key, value);
        }

        return map;
    }

    /**
     * Works like toJsonObject but with the caller's exclusion list; a null list excludes nothing.
     */
    public static JSONObject toJsonObjectExcluding(Object obj, List<String> excludeFields) {
        JSONObject json = new JSONObject();
        if (obj == null) {
            return json;
        }
        Field[] fields = obj.getClass().getFields();
        if (fields == null || fields.length == 0) {
            fields = obj.getClass().getFields();
        }
        for (Field f : fields) {
            f.setAccessible(true);
            if (excludeFields != null && excludeFields.contains(f.getName())) {
                continue;
            }
            putFieldToJson(obj, json, f);
        }
        return json;
    }

    /**
     * Null or empty input leaves config unchanged. Malformed JSON, or any exception, is printed,
     * and fields already set before it stay changed.
     */
    public static void applyDocConfigJson(ZetaDocConfig config, String jsonString) {

        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonString);

            // opt returns JSONObject.NULL for an explicit JSON null, so such a key counts as
            // present. optDouble then yields NaN and optInt yields 0.
            if (jsonObj.opt("imageCompressRate") != null) {
                config.imageCompressRate = (float) jsonObj.optDouble("imageCompressRate");
            }

            if (jsonObj.opt("captureMode") != null) {
                config.captureMode = jsonObj.optInt("captureMode");
            }

            if (jsonObj.opt("uiType") != null) {
                config.uiType = jsonObj.optString("uiType");
            }

            if (jsonObj.opt("page") != null) {
                config.page = jsonObj.optInt("page");
            }

            if (jsonObj.opt("frameLocation") != null) {
                config.frameLocation = (float) jsonObj.optDouble("frameLocation");
            }

            if (jsonObj.opt("extInfo") != null) {
                // optJSONObject gives null when extInfo is not an object, and jsonObjectToMap
                // turns null into an empty map.
                JSONObject extInfo = jsonObj.optJSONObject("extInfo");
                config.extInfo = ZetaUtil.jsonObjectToMap(extInfo);
            }

            if (jsonObj.opt("needShowBrand") != null) {
                config.needShowBrand = jsonObj.optBoolean("needShowBrand");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as applyDocConfigJson: only keys that are present overwrite fields, and any
     * exception stops the remaining keys without undoing earlier ones.
     */
    public static void applyFaceConfigJson(ZetaFaceConfig config, String jsonString) {

        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonString);

            if (jsonObj.opt("imageResolution") != null) {
                ZetaResolutionEnum imageResolution =
                        ZetaResolutionEnum.getEnum((String) jsonObj.opt("imageResolution"));
                if (imageResolution != null) {
                    config.imageResolution = imageResolution;
                }
            }

            if (jsonObj.opt("imageCompressRate") != null) {
                config.imageCompressRate = (float) jsonObj.optDouble("imageCompressRate");
            }

            if (jsonObj.opt("attemptLimits") != null) {
                config.attemptLimits = jsonObj.optInt("attemptLimits");
            }

            if (jsonObj.opt("colorLivenessShowTime") != null) {
                config.colorLivenessShowTime = jsonObj.optInt("colorLivenessShowTime");
            }

            if (jsonObj.opt("timeOutSeconds") != null) {
                config.timeOutSeconds = jsonObj.optInt("timeOutSeconds");
            }

            if (jsonObj.opt("enableAntiInjectionAttack") != null) {
                config.enableAntiInjectionAttack = jsonObj.optBoolean("enableAntiInjectionAttack");
            }

            if (jsonObj.opt("extInfo") != null) {
                JSONObject extInfo = jsonObj.optJSONObject("extInfo");
                config.extInfo = ZetaUtil.jsonObjectToMap(extInfo);
            }

            if (jsonObj.opt("needShowBrand") != null) {
                config.needShowBrand = jsonObj.optBoolean("needShowBrand");
            }


            if (jsonObj.opt("isMotionLivenessRandom") != null) {
                config.isMotionLivenessRandom = jsonObj.optBoolean("isMotionLivenessRandom");
            }

            if (jsonObj.opt("motionLivenessList") != null) {
                JSONArray motionList = jsonObj.optJSONArray("motionLivenessList");
                config.motionLivenessList = ZetaUtil.jsonArrayToList(motionList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A Map field becomes a nested JSONObject, with each key cast to String. An ArrayList field
     * becomes a JSONArray, with its elements read as strings. Any other value is stored as it is,
     * and a null value leaves the key out, because JSONObject.put with null removes the key. On
     * error the exception is printed and the field is skipped.
     */
    public static void putFieldToJson(Object obj, JSONObject json, Field f) {
        try {
            if (f.get(obj) instanceof Map) {
                JSONObject mapJs = new JSONObject();
                Iterator it = ((Map) f.get(obj)).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pairs = (Map.Entry) it.next();
                    mapJs.put((String) pairs.getKey(), pairs.getValue());
                }
                json.put(f.getName(), mapJs);
            } else if (f.get(obj) instanceof ArrayList) {
                JSONArray array = new JSONArray();
                ArrayList<String> sources = (ArrayList) f.get(obj);
                for (String id : sources) {
                    array.put(id);
                }
                json.put(f.getName(), array);
            } else {
                json.put(f.getName(), f.get(obj));
            }
        } catch (JSONException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same flags as encodeBase64, so it decodes that method's output. Input that is not
     * valid Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static byte[] base64Decode(final String data) {
        return Base64.decode(data, Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
