package com.dravator.basic.dao.model.events;

/**
 * EventBus event "entry user id event", posted and received inside the app.
 */
public class EntryUserIdEvent {
    private String param;
    private String userId;

    public String getParam() {
        return param;
    }

    public String getUserId() {
        return userId;
    }
}
