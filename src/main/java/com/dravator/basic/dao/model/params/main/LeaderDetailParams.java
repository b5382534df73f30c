package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "leader detail params" request; the field names are the keys sent to the server.
 */
public class LeaderDetailParams extends BaseParam {
    private String leaderId;

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }
}
