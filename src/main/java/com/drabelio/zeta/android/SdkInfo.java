/*
 * Fixed build constants; VERSION_NAME goes into the result payload as sdkBuildVersion.
 */
package com.drabelio.zeta.android;

public final class SdkInfo {
    // Constants values
    public final static boolean DEBUG = false;
    public final static String PACKAGE_NAME = "com.drabelio.zeta";
    public final static String BUILD_TYPE = "release";
    public final static String VERSION_NAME = "4.4.3.240328135636";
}
