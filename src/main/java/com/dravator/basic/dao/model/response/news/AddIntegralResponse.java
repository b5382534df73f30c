package com.dravator.basic.dao.model.response.news;

/**
 * Server data "add integral response"; field names are the JSON keys.
 */
public class AddIntegralResponse {
    private String code;
    private int integral;
    private int power;
    private String time;

    public String getCode() {
        return code;
    }

    public int getIntegral() {
        return integral;
    }

    public int getPower() {
        return power;
    }

    public String getTime() {
        return time;
    }
}
