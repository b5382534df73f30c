package com.dravator.basic.dao.model.params.live;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "do advance params" call; its fields are the JSON keys sent to the server.
 */
public class DoAdvanceParams extends BaseParam {
    private String liveId;
    private String userId;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
