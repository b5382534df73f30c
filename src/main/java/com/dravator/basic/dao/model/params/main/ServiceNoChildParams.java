package com.dravator.basic.dao.model.params.main;

/**
 * Parameters of the "service no child params" request; the field names are the keys sent to the server.
 */
public class ServiceNoChildParams {
    private String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
