package com.dravator.basic.dao.model.response.news;

/**
 * Server data "cqlj policy bean"; field names are the JSON keys.
 */
public class CqljPolicyBean {
    private String createTime;
    private String name;

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }
}
