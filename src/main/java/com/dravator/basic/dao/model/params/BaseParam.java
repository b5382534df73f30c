package com.dravator.basic.dao.model.params;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Objects;

/**
 * Base of the request parameters: turns the fields into the key/value map sent to the server.
 */
public class BaseParam {
    /**
     * All non-static fields of this object and its superclasses, by field name, as strings (a null
     * field gives a null value).
     */
    public HashMap<String, String> getMap() {
        HashMap<String, String> map = new HashMap<>();
        for (Class<?> k = getClass(); k != Object.class; k = k.getSuperclass()) {
            for (Field field : k.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || map.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(this);
                    map.put(field.getName(), value == null ? null : String.valueOf(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    /**
     * Like {@link #getMap()}, without the null values.
     */
    public HashMap<String, String> getMapNotNull() {
        HashMap<String, String> map = getMap();
        map.values().removeIf(Objects::isNull);
        return map;
    }
}
