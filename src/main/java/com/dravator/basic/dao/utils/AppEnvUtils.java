package com.dravator.basic.dao.utils;

/**
 * Build-flavor and site switches of other sites of the app (their server environments, service
 * pages, comment styles, login checks). One site is built (see SiteConfig), so each is false and
 * the callers take their default branch.
 */
public final class AppEnvUtils {

    private AppEnvUtils() {
    }

    public static boolean getServiceConfig() {
        return false;
    }

    public static boolean isAywFlavor() {
        return false;
    }

    public static boolean isAywLiteFlavor() {
        return false;
    }

    public static boolean isCoinApi2Env() {
        return false;
    }

    public static boolean isCoinApi3Env() {
        return false;
    }

    public static boolean isCoinApi3FourthEnv() {
        return false;
    }

    public static boolean isCoinApi3SecondEnv() {
        return false;
    }

    public static boolean isCoinApi3ThirdEnv() {
        return false;
    }

    public static boolean isCoinApiEnv() {
        return false;
    }

    public static boolean isFlagLowerP() {
        return false;
    }

    public static boolean isLoginCheckEnabled() {
        return false;
    }

    public static boolean isRemoteServiceEnabled() {
        return false;
    }

    public static boolean useDefaultHeadDg() {
        return false;
    }

    public static boolean useShortDate() {
        return false;
    }
}
