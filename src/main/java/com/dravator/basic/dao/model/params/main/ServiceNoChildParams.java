package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "service no child params" request; the field names are the keys sent to the server.
 */
public class ServiceNoChildParams extends BaseParam {
    private String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
