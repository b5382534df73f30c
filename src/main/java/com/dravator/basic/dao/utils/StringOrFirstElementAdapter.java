/*
 * Gson deserializer that lets a String field accept a scalar, an array or an object. Null stays
 * null, and a primitive gives its text. An array gives its first element's text, or that element's
 * JSON text if it is not a primitive, and anything else gives its JSON text.
 */
package com.dravator.basic.dao.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class StringOrFirstElementAdapter implements JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            if (json == null || json.isJsonNull()) {
                return null;
            }

            // 如果是基本类型
            if (json.isJsonPrimitive()) {
                return json.getAsString();
            }

            // 如果是数组，取第一个元素
            if (json.isJsonArray()) {
                JsonArray jsonArray = json.getAsJsonArray();
                if (jsonArray.size() > 0) {
                    JsonElement firstElement = jsonArray.get(0);
                    if (firstElement != null && !firstElement.isJsonNull()) {
                        if (firstElement.isJsonPrimitive()) {
                            return firstElement.getAsString();
                        }
                        return firstElement.toString();
                    }
                }
                // An empty array or a JSON-null first element gives "", as does any exception
                // caught below.
                return "";
            }

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
