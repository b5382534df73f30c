package com.dravator.basic.dao.model.events;

/**
 * EventBus event "pai collect event", posted and received inside the app.
 */
public class PaiCollectEvent {
    private String id;
    private int state;

    public PaiCollectEvent(int state, String id) {
        this.state = state;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }
}
