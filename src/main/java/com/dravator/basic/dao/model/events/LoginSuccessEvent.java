package com.dravator.basic.dao.model.events;

/**
 * EventBus event "login success event", posted and received inside the app.
 */
public class LoginSuccessEvent {
    private String id;
    private String userId;

    public LoginSuccessEvent(String id) {
        this.id = id;
        this.userId = id;
    }

    public String getUserId() {
        return userId;
    }
}
