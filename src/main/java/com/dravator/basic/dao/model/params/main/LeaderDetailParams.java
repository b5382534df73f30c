package com.dravator.basic.dao.model.params.main;

/**
 * Parameters of the "leader detail params" request; the field names are the keys sent to the server.
 */
public class LeaderDetailParams {
    private String leaderId;

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }
}
