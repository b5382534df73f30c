package com.alipay.alipaysecuritysdk.face;

import com.alipay.alipaysecuritysdk.common.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.exception.APSecExceptionEnums;

import java.util.Map;

/**
 * Stand-in for the security SDK's APSign: signatures made by its native library, which is not
 * present here, so nothing is signed.
 */
public class APSign {

    /** The signature of data; null, as there is no signer. */
    public static String getColorInfo(int signType, String signKey, String data, Map<String, String> ext) {
        return null;
    }

    /** Always fails with UNSUPPORTED_FUNCTION, as there is no signer. */
    public static String preColorInfo(int commandCode, String extra) throws APSecException {
        throw new APSecException(APSecExceptionEnums.UNSUPPORTED_FUNCTION);
    }
}
