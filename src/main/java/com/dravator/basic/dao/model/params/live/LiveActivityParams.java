package com.dravator.basic.dao.model.params.live;

/**
 * Request body of the "live activity params" call; its fields are the JSON keys sent to the server.
 */
public class LiveActivityParams {
    private String jsonUrl;
    private String liveId;

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
