/*
 * String helpers for the query part of URLs: appending parameters, reading them into a
 * lowercase-keyed map, reading an int from that map, and removing named parameters with a regex.
 * parseQueryParams stores keys in lower case and getIntParam lowers the key it looks up, so the
 * two match whatever case the URL or caller uses.
 */
package app.channel;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UrlUtils {
    public static String appendParams(String reportUrl, Map<String, Object> paramsBuilder) {
        StringBuffer sb = new StringBuffer();
        Set<String> params = paramsBuilder.keySet();
        for (String key : params) {
            sb.append(key + "=" + paramsBuilder.get(key).toString() + "&");
        }
        String paramStr = sb.toString();
        if (paramStr.isEmpty()) {
            return reportUrl;
        }
        // Drops the trailing & left by the loop.
        paramStr = paramStr.substring(0, paramStr.length() - 1);
        if (reportUrl.indexOf("?") >= 0) {
            reportUrl = reportUrl + "&" + paramStr;
        } else {
            reportUrl = reportUrl + "?" + paramStr;
        }
        return reportUrl;
    }

    public static int getIntParam(Map<String, String> paramsMap, String key, int defaultValue) {
        if (paramsMap == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        // Lowercased to match the keys parseQueryParams stores. Example: for "?Page=3",
        // getIntParam(map, "PAGE", 1) returns 3; a value "abc" logs an error and returns 1.
        String name = key.toLowerCase();
        String value = paramsMap.get(name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            System.err.println("Failed to parse integer for key: " + key + ", value: " + value + ", Error: " + e.getMessage());
        }
        return defaultValue;
    }

    public static Map<String, String> parseQueryParams(String urlStr, String... paramNames) {
        Map<String, String> paramMap = new HashMap<>();
        if (TextUtils.isEmpty(urlStr)) {
            return paramMap;
        }
        int queryStartIndex = urlStr.indexOf("?");
        // A URL with no ? or ending in ? gives an empty map. Only the first ? starts the query,
        // and a # fragment is not removed, so it stays in the last value.
        if (queryStartIndex == -1 || queryStartIndex == urlStr.length() - 1) {
            return paramMap;
        }
        String queryStr = urlStr.substring(queryStartIndex + 1);
        Set<String> targetParams = null;
        // Without names every parameter is kept. Names are compared in lower case, and if every
        // name given is empty the set stays empty and nothing is kept.
        if(paramNames != null && paramNames.length > 0){
            targetParams = new HashSet<>();
            for (String target : paramNames) {
                if (!TextUtils.isEmpty(target)) {
                    targetParams.add(target.toLowerCase());
                }
            }
        }
        String[] kvPairs = queryStr.split("&");
        for (String kv : kvPairs) {
            if (TextUtils.isEmpty(kv)) {
                continue;
            }
            // The limit of 2 keeps any = inside the value. Pairs with no = are skipped, and a
            // repeated key keeps its last value. Example: "u?a=1&B=2=3&c" gives {a=1, b=2=3}.
            String[] parts = kv.split("=", 2);
            if (parts.length == 2) {
                String key = parts[0].trim();
                // Only the key is lowercased; the value keeps its case and is trimmed.
                key = key.toLowerCase();
                String value = parts[1].trim();
                if(targetParams == null || targetParams.contains(key)){
                    paramMap.put(key, value);
                }
            }
        }

        return paramMap;
    }
    /**
     * Removes each name=value pair whose name starts right after ? or &. Example: removing b from
     * "u?a=1&b=2" gives "u?a=1", and removing a gives "u?&b=2", because the & after a pair is left
     * in place.
     */
    public static String removeParams(String url, String... paramNames) {
        String result = url;
        for (String name : paramNames) {
            // The lookbehind requires ? or & (or the string start) before the name, so "xb=2" is
            // not removed when removing b. The name is used as regex text.
            result = result.replaceAll("&?(?<![^?&])" + name + "=[^&]*", "");
        }
        return result;
    }

}
