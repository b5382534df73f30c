/*
 * Names the code, the content and the two users involved in one points request, held as four
 * strings with plain getters and setters. Nothing checks them, so any value never set stays null.
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "add integral param" request; the field names are the keys sent to the server.
 */
public class AddIntegralParam extends BaseParam {
    private String code;
    /**
     * This is separate from userId, and setting one never changes the other.
     */
    private String commentUserId;
    private String contentId;
    private String userId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
