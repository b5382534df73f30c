package com.dravator.basic.dao.model.params.subscribe;

/**
 * Parameters of the "edit answer message params" request; the field names are the keys sent to the server.
 */
public class EditAnswerMessageParams {
    private String askUserId;
    private String content;
    private String id;
    private String mediaId;

    public void setAskUserId(String askUserId) {
        this.askUserId = askUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
