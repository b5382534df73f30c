package cn.lansatec.libproject;

/**
 * Tells which customer build of the liveness/OCR UI this is. Those builds (BOXAL, BOSZL) are
 * other customers' variants, so both checks are false here and the default layouts and fragments
 * are used.
 */
public final class VersionUtil {

    private VersionUtil() {
    }

    public static boolean isBOXALVersion() {
        return false;
    }

    public static boolean isBOSZLVersion() {
        return false;
    }
}
