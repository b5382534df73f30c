/*
 * Wraps one native encrypt/decrypt entry point behind six public methods that differ only in
 * direction, in whether base64 mode is requested, and in whether data travels as bytes or as a
 * string. Each public method times its call and turns an EdgeException into a logged error and a
 * null result. When sampling allows, it also reports the cost, the error code and the configured
 * switch value. The switch is read once by initialize and is only echoed into those reports. If
 * initialize has not run, crypto calls still proceed and report the switch as 0.
 */
package com.alipay.blueshield;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.control.ApLogger;
import com.alipay.alipaysecuritysdk.modules.control.ResultReporter;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeBridge;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class StaticCryptoModule implements IStaticCryptoModule {
    public Context context;
    /**
     * Stays 0 until initialize parses the global config value, and falls back to 0 when that value
     * is not an integer; its only use is the "switch" field of sampled reports.
     */
    public int cryptoSwitch = 0;

    /**
     * Operation code 1 selects decryption in the shared native call; doEncrypt below differs only
     * by passing 2.
     */
    private byte[] doDecrypt(int type, int base64Mode, String keyName, byte[] data, String extra) {
        return doTrustedStaticCrypto(1, type, base64Mode, keyName, data, extra);
    }

    private byte[] doEncrypt(int type, int base64Mode, String keyName, byte[] data, String extra) {
        return doTrustedStaticCrypto(2, type, base64Mode, keyName, data, extra);
    }

    // operation: 1 = decrypt, 2 = encrypt; extra is not passed to the native side
    private byte[] doTrustedStaticCrypto(int operation, int type, int base64Mode, String keyName, byte[] data, String extra) {
        try {
            // The long literal is narrowed to int, keeping its low 32 bits, to form the event id.
            // The native result is cast straight to byte[], so a result of another type raises
            // ClassCastException, which neither this method nor the public callers catch.
            return (byte[]) EdgeNativeBridge.scpInvokeEvent((int) 3657598723L, new Object[]{Integer.valueOf(operation), Integer.valueOf(type), Integer.valueOf(base64Mode), keyName, data});
        } catch (EdgeException e) {
            // The warning is logged only for non-zero codes, but every EdgeException is rethrown
            // so the public caller can record its code and return null.
            if (e.getErrorCode() != 0) {
                ApLogger.warn("SEC_SDK-ttm", "\u9759\u6001\u52a0\u89e3\u5bc6\u5931\u8d25\uff1a", new TrustedException(e.getErrorCode()));
            }
            throw e;
        }
    }

    @Override // com.alipay.blueshield.IStaticCryptoModule
    public byte[] decrypt(int type, String keyName, byte[] data, String extra) {
        // Wall-clock start time; its difference from the second reading becomes the "cost" field,
        // e.g. readings of 1000 and 1012 give "12" milliseconds.
        long currentTimeMillis = System.currentTimeMillis();
        byte[] result;
        int errorCode;
        try {
            // Base64 mode 0 is the plain-bytes variant; whatever the native call returns,
            // including null, is passed back with error code 0.
            result = doDecrypt(type, 0, keyName, data, extra);
            errorCode = 0;
        } catch (EdgeException e) {
            errorCode = e.getErrorCode();
            ApLogger.error("SEC_SDK-ttm", "\u9759\u6001\u52a0\u89e3\u5bc6\u5931\u8d25\uff1a" + e.getErrorCode());
            // Failure is not rethrown, so by return value alone a caller cannot tell it apart from
            // a null native result.
            result = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        // Successes and failures are reported alike, but only when shouldSample accepts the error
        // code; the result is returned either way.
        if (TrustedTerminalUtils.shouldSample(errorCode)) {
            HashMap<String, String> logMap = new HashMap<>();
            logMap.put("cost", String.valueOf(currentTimeMillis2 - currentTimeMillis));
            logMap.put("error", String.valueOf(errorCode));
            logMap.put("switch", String.valueOf(this.cryptoSwitch));
            ResultReporter.report("StaticCryptoModule", "decrypt", "0", logMap);
        }
        return result;
    }

    @Override // com.alipay.blueshield.IStaticCryptoModule
    public byte[] decryptBase64(int type, String keyName, byte[] data, String extra) {
        long currentTimeMillis = System.currentTimeMillis();
        byte[] result;
        int errorCode;
        try {
            // Same flow as decrypt except base64 mode is 1, with the report filed under
            // "decryptBase64".
            result = doDecrypt(type, 1, keyName, data, extra);
            errorCode = 0;
        } catch (EdgeException e) {
            errorCode = e.getErrorCode();
            ApLogger.error("SEC_SDK-ttm", "\u9759\u6001\u52a0\u89e3\u5bc6\u5931\u8d25\uff1a" + e.getErrorCode());
            result = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(errorCode)) {
            HashMap<String, String> logMap = new HashMap<>();
            logMap.put("cost", String.valueOf(currentTimeMillis2 - currentTimeMillis));
            logMap.put("error", String.valueOf(errorCode));
            logMap.put("switch", String.valueOf(this.cryptoSwitch));
            ResultReporter.report("StaticCryptoModule", "decryptBase64", "0", logMap);
        }
        return result;
    }

    @Override // com.alipay.blueshield.IStaticCryptoModule
    public String decryptStringBase64(int type, String keyName, String data, String extra) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = null;
        int errorCode;
        try {
            // The string is encoded explicitly as UTF-8 before the native call; a null data
            // argument throws NullPointerException, which neither catch handles, so it escapes
            // with no report.
            byte[] decrypted = doDecrypt(type, 1, keyName, data.getBytes("UTF-8"), extra);
            errorCode = 0;
            if (decrypted != null) {
                // Bytes are decoded with the platform default charset; a null native result leaves
                // result null while errorCode stays 0.
                result = new String(decrypted);
            }
        } catch (EdgeException e) {
            errorCode = e.getErrorCode();
            ApLogger.error("SEC_SDK-ttm", "\u9759\u6001\u52a0\u89e3\u5bc6\u5931\u8d25\uff1a" + e.getErrorCode());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, 301 would be reported as the error and null returned.
            errorCode = 301;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(errorCode)) {
            HashMap<String, String> logMap = new HashMap<>();
            logMap.put("cost", String.valueOf(currentTimeMillis2 - currentTimeMillis));
            logMap.put("error", String.valueOf(errorCode));
            logMap.put("switch", String.valueOf(this.cryptoSwitch));
            ResultReporter.report("StaticCryptoModule", "decryptStringBase64", "0", logMap);
        }
        return result;
    }

    @Override // com.alipay.blueshield.IStaticCryptoModule
    public byte[] encrypt(int type, String keyName, byte[] data, String extra) {
        long currentTimeMillis = System.currentTimeMillis();
        byte[] result;
        int errorCode;
        try {
            result = doEncrypt(type, 0, keyName, data, extra);
            errorCode = 0;
        } catch (EdgeException e) {
            errorCode = e.getErrorCode();
            ApLogger.error("SEC_SDK-ttm", "\u9759\u6001\u52a0\u89e3\u5bc6\u5931\u8d25\uff1a" + e.getErrorCode());
            result = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(errorCode)) {
            HashMap<String, String> logMap = new HashMap<>();
            logMap.put("cost", String.valueOf(currentTimeMillis2 - currentTimeMillis));
            logMap.put("error", String.valueOf(errorCode));
            logMap.put("switch", String.valueOf(this.cryptoSwitch));
            ResultReporter.report("StaticCryptoModule", "encrypt", "0", logMap);
        }
        return result;
    }

    @Override // com.alipay.blueshield.IStaticCryptoModule
    public byte[] encryptBase64(int type, String keyName, byte[] data, String extra) {
        long currentTimeMillis = System.currentTimeMillis();
        byte[] result;
        int errorCode;
        try {
            result = doEncrypt(type, 1, keyName, data, extra);
            errorCode = 0;
        } catch (EdgeException e) {
            errorCode = e.getErrorCode();
            ApLogger.error("SEC_SDK-ttm", "\u9759\u6001\u52a0\u89e3\u5bc6\u5931\u8d25\uff1a" + e.getErrorCode());
            result = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(errorCode)) {
            HashMap<String, String> logMap = new HashMap<>();
            logMap.put("cost", String.valueOf(currentTimeMillis2 - currentTimeMillis));
            logMap.put("error", String.valueOf(errorCode));
            logMap.put("switch", String.valueOf(this.cryptoSwitch));
            ResultReporter.report("StaticCryptoModule", "encryptBase64", "0", logMap);
        }
        return result;
    }

    @Override // com.alipay.blueshield.IStaticCryptoModule
    public String encryptStringBase64(int type, String keyName, String data, String extra) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = null;
        int errorCode;
        try {
            // Mirror of decryptStringBase64 with operation 2: UTF-8 input, base64 mode 1, and the
            // result decoded with the default charset.
            byte[] encrypted = doEncrypt(type, 1, keyName, data.getBytes("UTF-8"), extra);
            errorCode = 0;
            if (encrypted != null) {
                result = new String(encrypted);
            }
        } catch (EdgeException e) {
            errorCode = e.getErrorCode();
            ApLogger.error("SEC_SDK-ttm", "\u9759\u6001\u52a0\u89e3\u5bc6\u5931\u8d25\uff1a" + e.getErrorCode());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            errorCode = 301;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(errorCode)) {
            HashMap<String, String> logMap = new HashMap<>();
            logMap.put("cost", String.valueOf(currentTimeMillis2 - currentTimeMillis));
            logMap.put("error", String.valueOf(errorCode));
            logMap.put("switch", String.valueOf(this.cryptoSwitch));
            ResultReporter.report("StaticCryptoModule", "encryptStringBase64", "0", logMap);
        }
        return result;
    }

    @Override // com.alipay.blueshield.IStaticCryptoModule
    public int finitialize() {
        // Holds nothing to release and always reports success.
        return 0;
    }

    @Override // com.alipay.blueshield.IStaticCryptoModule
    public int initialize(Context context) {
        this.context = context;
        // initialize always returns 0, even when the switch value cannot be parsed.
        String globalSwitch = GlobalConfig.getGlobalSwitch("edge_security_guard_crypto_switch");
        try {
            this.cryptoSwitch = Integer.parseInt(globalSwitch);
            return 0;
        } catch (Throwable e) {
            this.cryptoSwitch = 0;
            return 0;
        }
    }
}
