package com.dravator.basic.dao.model.params.rft;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "rtf live info params" request; the field names are the keys sent to the server.
 */
public class RTFLiveInfoParams extends BaseParam {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
