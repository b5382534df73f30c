package com.dravator.basic.dao.model.events;

/**
 * EventBus event "base info event", posted and received inside the app.
 */
public class BaseInfoEvent {
    private Object data;
    private int type;

    public BaseInfoEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
