/*
 * Declares two native methods that return byte arrays, one given a URL string and one given an
 * InputStream; the static block calls NativeLoader.load() when the class initializes.
 */
package com.alipay.alipaysecuritysdk.common.tool;

import java.io.InputStream;

import yx.NativeLoader;

public class DownloadTool {

    static {
        NativeLoader.load();
    }

    public static native byte[] readFileFromUrl(String _url);

    public static native byte[] getBytesByInputStream(InputStream inputStream);
}
