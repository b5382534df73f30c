package com.dravator.basic.dao.model.response.news;

/**
 * Server data "style card activity bean"; field names are the JSON keys.
 */
public class StyleCardActivityBean {
    private String activityCover;
    private int activityType;

    public String getActivityCover() {
        return activityCover;
    }

    public int getActivityType() {
        return activityType;
    }
}
