package com.dravator.basic.dao.model.response.user;

/**
 * Server data "zallero result response": the state of one identity verification; field names are
 * the JSON keys. {@code result} 9 means verified, 0 and 1 mean failed.
 */
public class ZalleroResultResponse {
    private Data data;
    private boolean isSuccess;

    public Data getData() {
        return data;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    /** The verification's state code. */
    public static class Data {
        private int result;

        public int getResult() {
            return result;
        }
    }
}
