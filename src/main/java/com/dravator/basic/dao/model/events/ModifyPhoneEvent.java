package com.dravator.basic.dao.model.events;

/**
 * EventBus event "modify phone event", posted and received inside the app.
 */
public class ModifyPhoneEvent {
    private String phoneNum;

    public ModifyPhoneEvent(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
