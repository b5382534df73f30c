package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "change phone params" request; the field names are the keys sent to the server.
 */
public class ChangePhoneParams extends com.dravator.basic.dao.model.params.BaseParam {
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }

    private String nonce;
    private String phone;

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
