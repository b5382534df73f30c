package com.dravator.basic.dao.model.params.user;

/**
 * Request body of the "retrieve pwd params" call; its fields are the JSON keys sent to the server.
 */
public class RetrievePwdParams {
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
