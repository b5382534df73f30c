package com.drabelio.zeta.core;

import java.util.Map;

/**
 * Contract for the sgom service. The static getServiceName hides BaseService's version and returns
 * the lookup name, which differs from SERVICE_NAME.
 */
public abstract class AbstractSgomService extends BaseService {
    public static final String SERVICE_NAME = "ZetaAPSSgomService";

    /**
     * get bio service name.
     *
     * @return name
     */
    public static String getServiceName() {
        return "com.drabelio.zeta.bio.sgom.impl";
    }

    @Override
    public void onServiceAttached(BioSdk bioContext) {
        super.onServiceAttached(bioContext);
    }

    /**
     * sgom updateSgomInfo.
     *
     * @param commandCode command code
     * @param params command parameters
     * @return value
     */
    public abstract String updateSgomInfo(final int commandCode, Map<String, Object> params);

    /**
     * Turns raw bytes into a text digest; ApdidSgomService returns an MD5 hex string.
     */
    public abstract String encodeBytes(byte[] data);

    public abstract Map<String, Object> collectApdidInfo();
}
