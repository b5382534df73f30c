package com.dravator.basic.dao.model.events;

/**
 * EventBus event "publish success event", posted and received inside the app.
 */
public class PublishSuccessEvent {
    private String mediaId;

    public PublishSuccessEvent(String id) {
        this.mediaId = id;
    }

    public String getMediaId() {
        return mediaId;
    }
}
