package com.dravator.basic.dao.model.notification;

/**
 * Data holder "push bean"; field names are the JSON keys where it comes from JSON.
 */
public class PushBean {
    private PushCustomBean custom;
    private String title;

    public PushCustomBean getCustom() {
        return custom;
    }

    public String getTitle() {
        return title;
    }
}
