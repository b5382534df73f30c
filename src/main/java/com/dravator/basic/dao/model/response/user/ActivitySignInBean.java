package com.dravator.basic.dao.model.response.user;

import java.util.Date;

/**
 * Server data "activity sign in bean"; field names are the JSON keys.
 */
public class ActivitySignInBean {
    private int actionType;
    private Date date;
    private String endTime;
    private String startTime;

    public ActivitySignInBean(Date date, String startTime, String endTime) {
        this.date = date;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getActionType() {
        return actionType;
    }

    public Date getDate() {
        return date;
    }
}
