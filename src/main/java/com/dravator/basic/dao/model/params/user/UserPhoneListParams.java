package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "user phone list params" request; the field names are the keys sent to the server.
 */
public class UserPhoneListParams extends com.dravator.basic.dao.model.params.BaseParam {
    private int pageNum;
    private String phone;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
