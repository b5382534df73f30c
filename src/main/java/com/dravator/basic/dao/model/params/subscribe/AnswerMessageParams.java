package com.dravator.basic.dao.model.params.subscribe;

/**
 * Parameters of the "answer message params" request; the field names are the keys sent to the server.
 */
public class AnswerMessageParams {
    private String askUserId;
    private String content;
    private String mediaId;
    private String pid;

    public void setAskUserId(String askUserId) {
        this.askUserId = askUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
