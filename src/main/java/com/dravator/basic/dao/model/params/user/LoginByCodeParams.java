package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "login by code params" request; the field names are the keys sent to the server.
 */
public class LoginByCodeParams extends BaseParam {
    private String authCode;
    private String deviceToken;
    private String phone;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
