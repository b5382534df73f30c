package com.dravator.basic.dao.model.params.live;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "do advance params" request; the field names are the keys sent to the server.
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
