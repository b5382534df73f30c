package com.dravator.basic.dao.model.events;

/**
 * EventBus event "media change event", posted and received inside the app.
 */
public class MediaChangeEvent {
    private String mediaId;

    public MediaChangeEvent(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }
}
