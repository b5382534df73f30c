/*
 * Holds a user's name and ID number along with three auth settings for one request, as a plain
 * mutable bean whose getters and setters copy values in and out without checks.
 */
package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "zalle ro param" request; the field names are the keys sent to the server.
 */
public class ZalleRoParam extends BaseParam {
    /**
     * This is a primitive int, so an unset mode reads as 0 rather than null, and the same holds
     * for bizCode.
     */
    private int authMode;
    private String authType;
    private int bizCode;
    private String userIdNo;
    private String userName;

    public int getAuthMode() {
        return authMode;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public String getUserIdNo() {
        return userIdNo;
    }

    public void setUserIdNo(String userIdNo) {
        this.userIdNo = userIdNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
