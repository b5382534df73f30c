package com.dravator.basic.dao.model.response.integral;

/**
 * Server data "beans detail bean": one change of the user's beans; field names are the JSON keys.
 */
public class BeansDetailBean {
    private String title;
    private String beans;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getBeans() {
        return beans;
    }

    public String getCreateTime() {
        return createTime;
    }
}
