package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "follow user params" request; the field names are the keys sent to the server.
 */
public class FollowUserParams extends BaseParam {
    private String targetUserIds;

    public String getTargetUserIds() {
        return targetUserIds;
    }

    public void setTargetUserIds(String targetUserIds) {
        this.targetUserIds = targetUserIds;
    }
}
