package com.dravator.basic.dao.model.events;

/**
 * EventBus event "refresh or more event", posted and received inside the app.
 */
public class RefreshOrMoreEvent {
    private boolean isCanRefresh;

    public boolean getIsCanRefresh() {
        return isCanRefresh;
    }
}
