package com.dravator.basic.dao.model.params.rft;

/**
 * Request body of the "epg params" call; its fields are the JSON keys sent to the server.
 */
public class EPGParams {
    private String channelId;
    private String dateTime;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
