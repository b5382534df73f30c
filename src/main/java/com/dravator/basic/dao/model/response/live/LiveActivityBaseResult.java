package com.dravator.basic.dao.model.response.live;

import java.util.List;

/**
 * Server data "live activity base result"; field names are the JSON keys.
 */
public class LiveActivityBaseResult {
    private List<Object> activityList;

    public List<Object> getActivityList() {
        return activityList;
    }
}
