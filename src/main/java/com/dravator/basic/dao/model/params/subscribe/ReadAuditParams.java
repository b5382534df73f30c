package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "read audit params" request; the field names are the keys sent to the server.
 */
public class ReadAuditParams extends BaseParam {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
