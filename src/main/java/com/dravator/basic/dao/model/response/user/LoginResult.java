package com.dravator.basic.dao.model.response.user;

/**
 * Server data "login result"; field names are the JSON keys.
 */
public class LoginResult {
    private String id;
    private boolean isFirstLogin;
    private String lotteryUrl;
    public String msg;
    private int needCheck;
    private int status;
    private boolean success;
    private String us;

    public String getId() {
        return id;
    }

    public boolean getIsFirstLogin() {
        return isFirstLogin;
    }

    public String getLotteryUrl() {
        return lotteryUrl;
    }

    public int getNeedCheck() {
        return needCheck;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUs() {
        return us;
    }
}
