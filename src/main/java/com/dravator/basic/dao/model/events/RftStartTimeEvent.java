package com.dravator.basic.dao.model.events;

/**
 * EventBus event "rft start time event", posted and received inside the app.
 */
public class RftStartTimeEvent {
    private boolean startTime;

    public RftStartTimeEvent(boolean startTime) {
        this.startTime = startTime;
    }

    public void setStartTime(boolean startTime) {
        this.startTime = startTime;
    }
}
