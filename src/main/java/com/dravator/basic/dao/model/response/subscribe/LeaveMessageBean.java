/*
 * Holds one left message with its reply, filled from server data. It has no setters, so every
 * value comes from that data, and a key absent there leaves its field null.
 */
package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "leave message bean"; field names are the JSON keys.
 */
public class LeaveMessageBean {
    private String id;
    private String mediaName;
    private String content;
    private String reply;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getCreateTime() {
        return createTime;
    }
}
