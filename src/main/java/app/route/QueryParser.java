/*
 * Splits the query on '&' and skips empty pieces. Each piece is cut at its first '=' and both
 * halves are decoded.
 */
package app.route;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a URL's query text (the part after '?') into its decoded name/value pairs.
 */
public class QueryParser {

    public static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            // A name without '=' maps to "", and a repeated name keeps its last value;
            // "a=1&b&a=x%20y" gives a="x y" and b="".
            params.put(Uri.decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : Uri.decode(pair.substring(eq + 1)));
        }
        return params;
    }
}
