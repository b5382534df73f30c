package com.dravator.basic.dao.model.params.subscribe;

/**
 * Parameters of the "m comment praise params" request; the field names are the keys sent to the server.
 */
public class MCommentPraiseParams {
    private String commentUserId;
    private String id;
    private int level;

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
