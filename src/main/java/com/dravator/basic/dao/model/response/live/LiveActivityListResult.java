package com.dravator.basic.dao.model.response.live;

/**
 * Server data "live activity list result"; field names are the JSON keys.
 */
public class LiveActivityListResult {
    private String activityId;
    private String title;

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }
}
