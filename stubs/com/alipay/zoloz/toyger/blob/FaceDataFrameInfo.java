package com.alipay.zoloz.toyger.blob;

/** Stand-in for the face SDK's FaceDataFrameInfo: device info cached for the face blob. */
public class FaceDataFrameInfo {

    public static String info_cache;
    public static String info_cache_bak;
    public static boolean info_got;
}
