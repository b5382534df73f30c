package app.json;

import com.google.gson.Gson;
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
}
