package com.dravator.basic.dao.model.params.rft;

/**
 * Request body of the "rtf live info params" call; its fields are the JSON keys sent to the server.
 */
public class RTFLiveInfoParams {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
