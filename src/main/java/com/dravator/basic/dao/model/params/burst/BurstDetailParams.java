package com.dravator.basic.dao.model.params.burst;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "burst detail params" request; the field names are the keys sent to the server.
 */
public class BurstDetailParams extends BaseParam {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
