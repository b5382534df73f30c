package com.dravator.basic.dao.model.others;

/**
 * Data holder "select fragment bean"; field names are the JSON keys where it comes from JSON.
 */
public class SelectFragmentBean {
    private String fragmentId;
    private String tvDesc;
    private String tvName;

    public String getFragmentId() {
        return fragmentId;
    }

    public String getTvDesc() {
        return tvDesc;
    }

    public String getTvName() {
        return tvName;
    }
}
