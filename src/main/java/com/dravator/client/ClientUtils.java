package com.dravator.client;

import android.app.Activity;

/**
 * Tells which links and scanned codes belong to the client module's native pages (privileged
 * links, lottery, integral-goods and entry exchanges). Those pages are not part of this build, so
 * no link is one of them: every link opens as a web page, a scanned code stays as it was scanned,
 * and the exchanges, reached only through those checks, have nothing to open.
 */
public class ClientUtils {

    public static boolean isClientUrl(String url) {
        return false;
    }

    public static boolean isClientO2OUrl(String url) {
        return false;
    }

    public static boolean isClientExchangeUrl(String url) {
        return false;
    }

    public static boolean isIntegralExchangeUrl(String url) {
        return false;
    }

    public static boolean isEntryExchangeUrl(String url) {
        return false;
    }

    public static String handleO2OClientScanResult(String result) {
        return result;
    }

    public static void exchangeLottery(Activity activity, String url, String phone) {
    }

    public static void exchangeIntegralGoods(Activity activity, String url, String phone, String appKey, String appSecret) {
    }

    public static void exchangeEntry(Activity activity, String url, String phone, String appKey, String appSecret) {
    }
}
