package com.dravator.basic.dao.model.events;

/**
 * EventBus event "sliding verify event", posted and received inside the app.
 */
public class SlidingVerifyEvent {
    private String id;

    public String getId() {
        return id;
    }
}
