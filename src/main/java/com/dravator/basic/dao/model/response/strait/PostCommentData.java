package com.dravator.basic.dao.model.response.strait;

/**
 * Server data "post comment data"; field names are the JSON keys.
 */
public class PostCommentData {
    private String contentId;

    public String getContentId() {
        return contentId;
    }
}
