package com.dravator.basic.dao.model.events;

/**
 * EventBus event "publish success event", posted and received inside the app.
 */
public class PublishSuccessEvent {
    private String id;
    private String mediaId;

    public PublishSuccessEvent(String id) {
        this.id = id;
    }

    public String getMediaId() {
        return mediaId;
    }
}
