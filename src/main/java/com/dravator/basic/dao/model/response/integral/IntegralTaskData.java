/*
 * Plain holder for one task's data from server JSON: a code, an integral value kept as a string,
 * two limit numbers and a power number, all read-only through getters.
 */
package com.dravator.basic.dao.model.response.integral;

/**
 * Server data "integral task data"; field names are the JSON keys.
 */
public class IntegralTaskData {
    private String code;
    private String integral;
    private int limitCount;
    private int limitValue;
    private int power;

    public String getCode() {
        return code;
    }

    public String getIntegral() {
        return integral;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public int getLimitValue() {
        return limitValue;
    }

    public int getPower() {
        return power;
    }
}
