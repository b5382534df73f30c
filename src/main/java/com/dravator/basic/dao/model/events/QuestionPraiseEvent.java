package com.dravator.basic.dao.model.events;

/**
 * EventBus event "question praise event", posted and received inside the app.
 */
public class QuestionPraiseEvent {
    private int mediaPosition;
    private int praiseCount;
    private String questionId;
    private int state;

    public QuestionPraiseEvent(int praiseCount, int mediaPosition, int state, String questionId) {
        this.praiseCount = praiseCount;
        this.mediaPosition = mediaPosition;
        this.state = state;
        this.questionId = questionId;
    }
}
