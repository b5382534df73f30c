/*
 * Holds one comment on a shot post, including the name being replied to and the post's title. It
 * is filled by JSON binding and read through getters. No method sets a field, so any key missing
 * from the reply stays null.
 */
package com.dravator.basic.dao.model.response.shot;

/**
 * Server data "comment bean"; field names are the JSON keys.
 */
public class CommentBean {
    private String content;
    private String createtime;
    private String headImage;
    private String id;
    private String replyName;
    private String shootTitle;
    private String userName;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getId() {
        return id;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getShootTitle() {
        return shootTitle;
    }

    public String getUserName() {
        return userName;
    }
}
