package com.dravator.basic.dao.model.params.subscribe;

/**
 * Parameters of the "m add first comment params" request; the field names are the keys sent to the server.
 */
public class MAddFirstCommentParams {
    private String content;
    private String contentId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
