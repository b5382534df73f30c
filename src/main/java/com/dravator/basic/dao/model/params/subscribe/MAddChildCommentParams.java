package com.dravator.basic.dao.model.params.subscribe;

/**
 * Parameters of the "m add child comment params" request; the field names are the keys sent to the server.
 */
public class MAddChildCommentParams {
    private String content;
    private String contentId;
    private String firstCommentId;
    private String replyId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setFirstCommentId(String firstCommentId) {
        this.firstCommentId = firstCommentId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
