package com.dravator.basic.dao.model.params.user;

/**
 * Request body of the "user phone list params" call; its fields are the JSON keys sent to the server.
 */
public class UserPhoneListParams {
    private int pageNum;
    private String phone;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
