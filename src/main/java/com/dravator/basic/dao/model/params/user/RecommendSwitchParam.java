package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "recommend switch param" request; the field names are the keys sent to the server.
 */
public class RecommendSwitchParam extends BaseParam {
    private int status;

    public RecommendSwitchParam(int status) {
        this.status = status;
    }
}
