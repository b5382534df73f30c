/*
 * Describes a pinned story: a content map whose values can be of any type, a content address, an
 * id, a title, times kept as strings, and integer state, story type and sort. There are only
 * getters, so the object cannot be changed through this class.
 */
package com.dravator.basic.dao.model.response.news;

import java.util.Map;

/**
 * Server data "stick news gui yang bean"; field names are the JSON keys.
 */
public class StickNewsGuiYangBean {
    private Map<String, Object> contentInfo;
    private String contentUrl;
    private String createTime;
    private String endTime;
    private String id;
    /**
     * This is an Integer, not an int, so getSort can return null when no value was set, and
     * unboxing that result into an int would throw.
     */
    private Integer sort;
    private String startTime;
    private int state;
    private int storyType;
    private String title;

    public Map<String, Object> getContentInfo() {
        return contentInfo;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public Integer getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public int getStoryType() {
        return storyType;
    }

    public String getTitle() {
        return title;
    }
}
