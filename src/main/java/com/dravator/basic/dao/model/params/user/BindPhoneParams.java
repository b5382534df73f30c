package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "bind phone params" request; the field names are the keys sent to the server.
 */
public class BindPhoneParams extends com.dravator.basic.dao.model.params.BaseParam {
    private String nonce;
    private String phone;

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
