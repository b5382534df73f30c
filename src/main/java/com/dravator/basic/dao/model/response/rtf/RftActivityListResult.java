package com.dravator.basic.dao.model.response.rtf;

/**
 * Server data "rft activity list result"; field names are the JSON keys.
 */
public class RftActivityListResult {
    private String activityId;
    private String activityUrl;
    private String title;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getTitle() {
        return title;
    }
}
