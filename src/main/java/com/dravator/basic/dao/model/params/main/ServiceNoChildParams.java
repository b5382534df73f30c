package com.dravator.basic.dao.model.params.main;

/**
 * Request body of the "service no child params" call; its fields are the JSON keys sent to the server.
 */
public class ServiceNoChildParams {
    private String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
