package com.dravator.basic.dao.model.events;

/**
 * EventBus event "nrr praise event", posted and received inside the app.
 */
public class NRRPraiseEvent {
    private boolean attend;
    private String id;

    public boolean isAttend() {
        return attend;
    }

    public String getId() {
        return id;
    }
}
