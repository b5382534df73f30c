package com.dravator.basic.dao.model.response.user;

/**
 * Server data "rule bean"; field names are the JSON keys.
 */
public class RuleBean {
    private String code;
    private int value;

    public String getCode() {
        return code;
    }

    public int getValue() {
        return value;
    }
}
