package com.dravator.basic.dao.model.response.integral;

/**
 * Server data "integral task bean"; field names are the JSON keys.
 */
public class IntegralTaskBean {
    private String taskName;
    private String integral;
    private int dayLimit;

    public String getTaskName() {
        return taskName;
    }

    public String getIntegral() {
        return integral;
    }

    public int getDayLimit() {
        return dayLimit;
    }
}
