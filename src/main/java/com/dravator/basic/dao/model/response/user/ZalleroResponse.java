package com.dravator.basic.dao.model.response.user;

/**
 * Server data "zallero response"; field names are the JSON keys.
 */
public class ZalleroResponse {
    private Data data;
    private boolean isSuccess;

    public Data getData() {
        return data;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    /** The token of one verification and its signature, as the verification service takes them. */
    public static class Data {
        private String certToken;
        private String certTokenSignature;

        public String getCertToken() {
            return certToken;
        }

        public String getCertTokenSignature() {
            return certTokenSignature;
        }
    }
}
