package com.dravator.basic.dao.model.params.subscribe;

/**
 * Request body of the "question praise params" call; its fields are the JSON keys sent to the server.
 */
public class QuestionPraiseParams {
    private String id;
    private String userId;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
