package com.dravator.basic.dao.model.response.integral;

/**
 * Server data "punch task bean": one check-in task of the check-in list; field names are the JSON
 * keys.
 */
public class PunchTaskBean {
    private String id;
    private String title;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
