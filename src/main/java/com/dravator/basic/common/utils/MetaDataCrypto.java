package com.dravator.basic.common.utils;

/**
 * Stands in for the decoder of the meta-data values that are kept encrypted (app keys and ids of
 * the share, sign-in and statistics SDKs). This build decodes none of them: every such value
 * reads as absent (null).
 */
public class MetaDataCrypto {

    public static String decrypt(String value) {
        return null;
    }
}
