package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "get audio list params" request; the field names are the keys sent to the server.
 */
public class GetAudioListParams extends BaseParam {
    private String audioId;
    private String channelCode;
    private String channelId;

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
