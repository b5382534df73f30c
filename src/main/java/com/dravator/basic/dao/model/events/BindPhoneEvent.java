package com.dravator.basic.dao.model.events;

/**
 * EventBus event "bind phone event", posted and received inside the app.
 */
public class BindPhoneEvent {
    private String phoneNum;

    public BindPhoneEvent(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
