package com.dravator.basic.dao.model.params.live;

/**
 * Request body of the "do advance new params" call; its fields are the JSON keys sent to the server.
 */
public class DoAdvanceNewParams {
    private String liveId;
    private int type;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
