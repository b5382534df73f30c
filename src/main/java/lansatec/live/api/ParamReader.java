package lansatec.live.api;

/**
 * Reads numbers out of the value maps the native liveness library returns: a value that is
 * missing or not a number gives the default.
 */
final class ParamReader {

    private ParamReader() {
    }

    static int getInt(Object value, int defaultValue) {
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    static float getFloat(Object value, float defaultValue) {
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    static long getLong(Object value, long defaultValue) {
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }
}
