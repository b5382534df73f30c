package com.dravator.basic.dao.model.events;

/**
 * EventBus event "main activity black mode set event", posted and received inside the app.
 */
public class MainActivityBlackModeSetEvent {
    private boolean blackMode;

    public MainActivityBlackModeSetEvent(boolean blackMode) {
        this.blackMode = blackMode;
    }

    public boolean isBlackMode() {
        return blackMode;
    }
}
