/*
 * Plain holder for an activity entry from server JSON: its content type, cover and head images,
 * creation time, id, title and url. Each is a string with only a getter, so it cannot be changed
 * through this class after parsing.
 */
package com.dravator.basic.dao.model.response.live;

/**
 * Server data "activity info bean"; field names are the JSON keys.
 */
public class ActivityInfoBean {
    private String contentType;
    private String coverImg;
    private String createtime;
    private String headImg;
    private String id;
    private String title;
    private String url;

    public String getContentType() {
        return contentType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
