package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "news live program params" request; the field names are the keys sent to the server.
 */
public class NewsLiveProgramParams extends BaseParam {
    private String channelIds;

    public String getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }
}
