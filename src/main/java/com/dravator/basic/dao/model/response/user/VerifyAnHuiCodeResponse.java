package com.dravator.basic.dao.model.response.user;

/**
 * Server data "verify an hui code response"; field names are the JSON keys.
 */
public class VerifyAnHuiCodeResponse {
    private Data data;
    private boolean isSuccess;
    private String msg;

    public Data getData() {
        return data;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    /** The card holder a verified code names. */
    public static class Data {
        private String userName;
        private String userCardNo;
        private String userPhone;
        private String userPlace;

        public String getUserName() {
            return userName;
        }

        public String getUserCardNo() {
            return userCardNo;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserPlace() {
            return userPlace;
        }
    }
}
