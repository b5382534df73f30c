package com.alipay.blueshield;

/** Stand-in for the trusted-terminal SDK's TrustedTerminalUtils. */
public final class TrustedTerminalUtils {

    private TrustedTerminalUtils() {
    }

    /** Whether a call that ended with errorCode is reported: failures are, successes are not. */
    public static boolean shouldSample(int errorCode) {
        return errorCode != 0;
    }
}
