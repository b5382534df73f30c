/*
 * Holds the server reply to a login: user id, the us string, a first-login flag, a lottery URL, a
 * need-check number, a status and a msg. Status is private and read through a getter, while msg is
 * a public field read directly.
 */
package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "login result"; field names are the JSON keys.
 */
public class LoginResult extends BaseResponse {
    private String id;
    private boolean isFirstLogin;
    private String lotteryUrl;
    public String msg;
    private int needCheck;
    private int status;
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


    public String getUs() {
        return us;
    }
}
