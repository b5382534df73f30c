package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "recommend switch param" call; its fields are the JSON keys sent to the server.
 */
public class RecommendSwitchParam extends BaseParam {
    private int status;

    public RecommendSwitchParam(int status) {
        this.status = status;
    }
}
