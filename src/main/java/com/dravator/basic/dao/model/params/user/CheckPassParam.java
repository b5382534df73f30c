package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "check pass param" request; the field names are the keys sent to the server.
 */
public class CheckPassParam extends BaseParam {
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
