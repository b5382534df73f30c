package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "normal comment praise params" request; the field names are the keys sent to the server.
 */
public class NormalCommentPraiseParams extends BaseParam {
    private String commentId;
    private String commentUserId;
    private int isPost;
    private boolean post;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setIsPost(int isPost) {
        this.isPost = isPost;
    }

    public boolean isPost() {
        return post;
    }
}
