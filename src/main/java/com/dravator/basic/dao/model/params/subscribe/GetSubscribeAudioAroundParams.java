package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "get subscribe audio around params" request; the field names are the keys sent to the server.
 */
public class GetSubscribeAudioAroundParams extends BaseParam {
    private String id;
    private String mediaId;

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
