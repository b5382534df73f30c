package com.dravator.basic.dao.model.response.user;

/**
 * Server data "bind phone result"; field names are the JSON keys.
 */
public class BindPhoneResult extends com.dravator.basic.common.base.BaseResponse {
    public String msg;
    public int status;
    private String us;
    private UserInfoBean userInfo;

    public String getUs() {
        return us;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
