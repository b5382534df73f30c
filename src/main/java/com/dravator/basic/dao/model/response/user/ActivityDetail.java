/*
 * Holds a user's sign-in standing in one activity: the activity id, the consecutive and total day
 * counts (which arrive as strings), and an int for the current sign-in.
 */
package com.dravator.basic.dao.model.response.user;

/**
 * Server data "activity detail"; field names are the JSON keys.
 */
public class ActivityDetail {
    private String continuityDays;
    private String cumulativeDays;
    private int currentSign;
    private String id;

    public String getContinuityDays() {
        return continuityDays;
    }

    public String getCumulativeDays() {
        return cumulativeDays;
    }

    public int getCurrentSign() {
        return currentSign;
    }

    public String getId() {
        return id;
    }
}
