/*
 * Compile-time constants giving the debug flag, application identifier and build type.
 */
package com.drabelio.zeta.openui;

/**
 * define Appconfig
 */
public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APP_ID = "com.drabelio.openui";
    public static final String BUILD_TYPE = "release";

}
