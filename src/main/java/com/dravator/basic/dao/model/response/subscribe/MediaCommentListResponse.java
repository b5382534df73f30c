/*
 * Holds one media comment record that also serves as a list holder: the list field holds more
 * records of the same type, so one JSON object can nest comment records to any depth. It has no
 * setters, so absent keys leave null Strings and zero ints.
 */
package com.dravator.basic.dao.model.response.subscribe;

import java.util.List;

/**
 * Server data "media comment list response"; field names are the JSON keys.
 */
public class MediaCommentListResponse {
    private String contentId;
    private String contentTitle;
    private int contentType;
    private List<MediaCommentListResponse> list;
    private int mListpattern;
    private String userName;
    private String content;
    private String createTime;

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getContentType() {
        return contentType;
    }

    public List<MediaCommentListResponse> getList() {
        return list;
    }

    public int getmListpattern() {
        return mListpattern;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
