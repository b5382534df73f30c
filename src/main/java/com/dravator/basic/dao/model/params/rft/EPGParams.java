package com.dravator.basic.dao.model.params.rft;

/**
 * Parameters of the "epg params" request; the field names are the keys sent to the server.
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
