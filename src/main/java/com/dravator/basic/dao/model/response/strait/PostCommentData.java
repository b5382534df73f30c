package com.dravator.basic.dao.model.response.strait;

/**
 * Server data "post comment data"; field names are the JSON keys.
 */
public class PostCommentData {
    private String contentId;
    private String content;
    private String userName;

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getContentId() {
        return contentId;
    }
}
