package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "common params" request; the field names are the keys sent to the server.
 */
public class CommonParams extends BaseParam {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
