/*
 * Wraps a payload in JSON with a "time" field set two seconds before now, then encrypts it through
 * AesUtils.encryptCbc; a JSON error returns null.
 */
package app.utils;

import org.json.JSONObject;

public class PayloadEncoder {
    public static String encodeWithTimestamp(String payloadString) {
        JSONObject json = new JSONObject();
        try {
            json.put("content", payloadString);
            long timestamp = System.currentTimeMillis() - 2000;
            json.put("time", timestamp);
        } catch (Exception ignore) {
            return null;
        }
        return AesUtils.encryptCbc(json.toString());
    }
}
