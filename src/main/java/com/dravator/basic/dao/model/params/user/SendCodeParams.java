package com.dravator.basic.dao.model.params.user;

/**
 * Request body of the "send code params" call; its fields are the JSON keys sent to the server.
 */
public class SendCodeParams {
    private String captchaId;
    private String phone;

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
