package com.dravator.basic.dao.model.others;

/**
 * The account exchange's answer: on success, msg holds the time stamp and the signed params that
 * vouch for the account.
 */
public class O2OLoginExchangeResponse {
    private boolean isSuccess;
    private Msg msg;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public Msg getMsg() {
        return msg;
    }

    /** The proof: when it was made and what it vouches for. */
    public static class Msg {
        private String timeStamp;
        private String params;

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getParams() {
            return params;
        }
    }
}
