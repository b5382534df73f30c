package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "service params" call; its fields are the JSON keys sent to the server.
 */
public class ServiceParams extends BaseParam {
    private String pid;

    public void setPid(String pid) {
        this.pid = pid;
    }
}
