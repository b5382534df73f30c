package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "media check register params" request; the field names are the keys sent to the server.
 */
public class MediaCheckRegisterParams extends BaseParam {
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
