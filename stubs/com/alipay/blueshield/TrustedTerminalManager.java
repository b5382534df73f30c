package com.alipay.blueshield;

import android.content.Context;

/**
 * Stand-in for the trusted-terminal SDK's TrustedTerminalManager. Its modules live in a native
 * library that is not present here, so it offers no module: {@link #getModule} answers null.
 */
public class TrustedTerminalManager {

    private static TrustedTerminalManager instance;
    private static String initedAuthCode;

    private TrustedTerminalManager() {
    }

    public static synchronized TrustedTerminalManager getInstance(Context context, String authCode) {
        if (instance == null) {
            instance = new TrustedTerminalManager();
        }
        if (initedAuthCode == null) {
            initedAuthCode = authCode;
        }
        return instance;
    }

    /** The auth code the manager was first made with, or null. */
    public static synchronized String getInitedAuthoCode() {
        return initedAuthCode;
    }

    /** The module implementing type; null, as no module is available. */
    public Object getModule(Class<?> type) {
        return null;
    }
}
