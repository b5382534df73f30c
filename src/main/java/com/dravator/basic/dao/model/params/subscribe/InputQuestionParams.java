package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the question requests to a media account (a follow-up question, the account's
 * answer and a change to that answer); the field names are the keys sent to the server.
 * questionId names the question answered or followed up, id the answer changed, type the kind
 * of entry (1 an answer, 2 a follow-up question).
 */
public class InputQuestionParams extends BaseParam {
    private String id;
    private String questionId;
    private String content;
    private String mediaId;
    private String askUserId;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setAskUserId(String askUserId) {
        this.askUserId = askUserId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
