/*
 * Provides setAppName and postEvent, and both always fail without reading their argument: each
 * throws APSecException with UNSUPPORTED_FUNCTION through sneakyThrow, so the exception escapes
 * undeclared.
 */
package com.alipay.alipaysecuritysdk.face;

import com.alipay.alipaysecuritysdk.common.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.exception.APSecExceptionEnums;

import java.util.Map;

public class APEdge {

    public static void setAppName(String appName) {
        throw sneakyThrow(new APSecException(APSecExceptionEnums.UNSUPPORTED_FUNCTION));
    }

    public static void postEvent(final Map<String, String> envMap) {
        throw sneakyThrow(new APSecException(APSecExceptionEnums.UNSUPPORTED_FUNCTION));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
