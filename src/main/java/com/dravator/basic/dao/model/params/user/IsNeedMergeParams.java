package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "is need merge params" request; the field names are the keys sent to the server.
 */
public class IsNeedMergeParams extends com.dravator.basic.dao.model.params.BaseParam {
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
