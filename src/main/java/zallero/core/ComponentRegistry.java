package zallero.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's components, registered at start under a key (null: the default one) and looked up by
 * it.
 */
public final class ComponentRegistry {

    private static final Map<String, Object> components = new HashMap<>();

    private ComponentRegistry() {
    }

    public static synchronized void register(String key, Object component) {
        components.put(key, component);
    }

    public static synchronized Object get(String key) {
        return components.get(key);
    }
}
