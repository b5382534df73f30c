package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "question watch pay params" request; the field names are the keys sent to the server.
 */
public class QuestionWatchPayParams {
    private String price;
    private String questionId;
    private String userId;
    private String username;

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
