package app.json;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * Gson reading of JSON text into a class. Text that is not valid JSON for the class reads as null.
 */
public class JsonParser2 {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Reads a URI's query parameters as the fields of the class (parameter name = field name), or
     * null when they do not fit it.
     */
    public static <T> T parse(Uri uri, Class<T> clazz) {
        JsonObject object = new JsonObject();
        for (String name : uri.getQueryParameterNames()) {
            object.addProperty(name, uri.getQueryParameter(name));
        }
        try {
            return GSON.fromJson(object, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
