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
}
