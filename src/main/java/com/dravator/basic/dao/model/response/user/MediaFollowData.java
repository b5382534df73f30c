package com.dravator.basic.dao.model.response.user;

/**
 * Server data "media follow data"; field names are the JSON keys.
 */
public class MediaFollowData {
    private String mediaId;

    public MediaFollowData(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }
}
