package com.dravator.basic.dao.model.params.subscribe;

/**
 * Request body of the "edit answer message params" call; its fields are the JSON keys sent to the server.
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
