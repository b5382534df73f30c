package com.dravator.basic.dao.model.events;

/**
 * EventBus event "online time event", posted and received inside the app.
 */
public class OnlineTimeEvent {
    private int event;
    private int seconds;

    public OnlineTimeEvent(int seconds, int event) {
        this.seconds = seconds;
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
