package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "leave message bean"; field names are the JSON keys.
 */
public class LeaveMessageBean {
    private String id;

    public String getId() {
        return id;
    }
}
