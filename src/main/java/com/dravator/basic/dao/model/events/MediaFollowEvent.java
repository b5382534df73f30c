package com.dravator.basic.dao.model.events;

/**
 * EventBus event "media follow event", posted and received inside the app.
 */
public class MediaFollowEvent {
    private int isSubscribe;
    private String mediaId;

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public String getMediaId() {
        return mediaId;
    }
}
