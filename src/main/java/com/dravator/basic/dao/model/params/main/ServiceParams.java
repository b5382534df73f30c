package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "service params" request; the field names are the keys sent to the server.
 */
public class ServiceParams extends BaseParam {
    private String pid;

    public void setPid(String pid) {
        this.pid = pid;
    }
}
