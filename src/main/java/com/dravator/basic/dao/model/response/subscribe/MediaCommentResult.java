/*
 * Holds one media comment's text and time, with the commenter's name and portrait, on top of the
 * BaseResponse fields. It has no setters, so every value comes from the server data.
 */
package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "media comment result"; field names are the JSON keys.
 */
public class MediaCommentResult extends BaseResponse {
    private String content;
    private String createTime;
    private String userName;
    private String userPortrait;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }
}
