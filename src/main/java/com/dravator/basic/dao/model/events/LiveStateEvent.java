package com.dravator.basic.dao.model.events;

/**
 * EventBus event "live state event", posted and received inside the app.
 */
public class LiveStateEvent {
    private String mainId;
    private boolean order;

    public LiveStateEvent(String mainId, boolean order) {
        this.mainId = mainId;
        this.order = order;
    }

    public String getMainId() {
        return mainId;
    }

    public boolean getOrder() {
        return order;
    }
}
