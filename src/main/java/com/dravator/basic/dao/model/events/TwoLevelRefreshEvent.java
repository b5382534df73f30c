package com.dravator.basic.dao.model.events;

/**
 * EventBus event "two level refresh event", posted and received inside the app.
 */
public class TwoLevelRefreshEvent {
    public static final int statusFinishRefresh = 2;
    public static final int statusOpenRefresh = 1;

    public int status;

    public TwoLevelRefreshEvent(int status) {
        this.status = status;
    }
}
