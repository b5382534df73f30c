package com.dravator.basic.dao.model.params.subscribe;

/**
 * Request body of the "get subscribe audio around params" call; its fields are the JSON keys sent to the server.
 */
public class GetSubscribeAudioAroundParams {
    private String id;
    private String mediaId;

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
