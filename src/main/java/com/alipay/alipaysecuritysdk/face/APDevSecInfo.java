/*
 * Provides a device security info entry point that always fails: it throws APSecException with
 * UNSUPPORTED_FUNCTION through sneakyThrow, so that checked exception escapes without a throws
 * clause.
 */
package com.alipay.alipaysecuritysdk.face;

import com.alipay.alipaysecuritysdk.common.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.exception.APSecExceptionEnums;

public class APDevSecInfo {

    public static String getDevSecInfo(String bizCode, int infoCode) {
        throw sneakyThrow(new APSecException(APSecExceptionEnums.UNSUPPORTED_FUNCTION));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
