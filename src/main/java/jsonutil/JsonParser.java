package jsonutil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson reading and writing of the app's config objects. Text that is not valid JSON for the class
 * reads as null.
 */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
