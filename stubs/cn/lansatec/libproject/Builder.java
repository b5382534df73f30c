package cn.lansatec.libproject;

import cn.lansatec.libproject.config.CwOcrConfig;

/**
 * Stand-in for the card OCR SDK's builder: holds the one OCR configuration the capture screen
 * reads.
 */
public final class Builder {
    private static final CwOcrConfig cwOcrConfig = new CwOcrConfig();

    private Builder() {
    }

    public static CwOcrConfig getCwOcrConfig() {
        return cwOcrConfig;
    }

    /** The version of the liveness/OCR SDK the verification reports; here the stand-in's. */
    public static String getSdkVersion() {
        return "stand-in";
    }

    private static int faceResult;

    /** Records the outcome of the last face check (1 passed, 2 failed) for the SDK's statistics. */
    public static void setFaceResult(android.content.Context context, int result) {
        faceResult = result;
    }
}
