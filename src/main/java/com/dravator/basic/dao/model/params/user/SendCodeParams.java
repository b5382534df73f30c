package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "send code params" request; the field names are the keys sent to the server.
 */
public class SendCodeParams extends BaseParam {
    private String captchaId;
    private String phone;

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
