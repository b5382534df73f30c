package com.dravator.basic.dao.model.others;

/**
 * Data holder "organ bean"; field names are the JSON keys where it comes from JSON.
 */
public class OrganBean {
    private String createTime;
    private String id;
    private String name;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
