package com.dravator.basic.dao.model.params.main;

/**
 * Request body of the "leader detail params" call; its fields are the JSON keys sent to the server.
 */
public class LeaderDetailParams {
    private String leaderId;

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }
}
