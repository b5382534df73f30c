package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "get topic audio around params" request; the field names are the keys sent to the server.
 */
public class GetTopicAudioAroundParams extends BaseParam {
    private String audioId;
    private String channelId;
    private String groupId;

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
