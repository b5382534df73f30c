/*
 * Static entry points that forward each settings lookup unchanged to RawSettings or TypedSettings,
 * adding no logic. The plain string lookup and the default-int lookup go to RawSettings. Typed
 * lookups with defaults, and the extra index, multiplier, salt, shift and target arguments, go to
 * TypedSettings.
 */
package config.access;

public final class SettingsFacade {

    public static final int getDefaultInt() {
        return RawSettings.getDefaultInt();
    }

    public static final String getString(String key) {
        return RawSettings.getString(key);
    }

    public static final int getInt(String key, int defValue, int index, int multiplier) {
        return TypedSettings.getInt(key, defValue, index, multiplier);
    }

    public static int getIntWithTarget(String key, int defValue, int index, int multiplier, int shift, Object target) {
        return TypedSettings.getIntWithTarget(key, defValue, index, multiplier, shift, target);
    }

    public static final long getLong(String key, long defValue, long salt, long multiplier) {
        return TypedSettings.getLong(key, defValue, salt, multiplier);
    }

    public static long getLongWithTarget(String key, long defValue, long salt, long multiplier, int shift, Object target) {
        return TypedSettings.getLongWithTarget(key, defValue, salt, multiplier, shift, target);
    }

    /**
     * Unlike getString, this routes to TypedSettings and takes a default.
     */
    public static final String getStringWithDefault(String key, String defValue) {
        return TypedSettings.getString(key, defValue);
    }

    public static final boolean getBoolean(String key, boolean defValue) {
        return TypedSettings.getBoolean(key, defValue);
    }
}
