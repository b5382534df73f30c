/*
 * Holds one community topic: its text, cover, creation time and creator, the plate it belongs to
 * (code and name), a link and its comment count. It is bound from JSON and read only through
 * getters. Missing keys leave strings null and the count 0.
 */
package com.dravator.basic.dao.model.response.strait;

/**
 * Server data "topic data"; field names are the JSON keys.
 */
public class TopicData {
    private String content;
    private String coverImg;
    /**
     * The creation time stays in the server's text form; nothing in this class parses it.
     */
    private String createTime;
    private String createUserId;
    private String id;
    private String plateCode;
    private String plateName;
    private String title;
    private String topicUrl;
    private int topicCommentNum;

    public int getTopicCommentNum() {
        return topicCommentNum;
    }

    public String getContent() {
        return content;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getId() {
        return id;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public String getPlateName() {
        return plateName;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicUrl() {
        return topicUrl;
    }
}
