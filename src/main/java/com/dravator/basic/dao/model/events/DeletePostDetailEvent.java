package com.dravator.basic.dao.model.events;

/**
 * EventBus event "delete post detail event", posted and received inside the app.
 */
public class DeletePostDetailEvent {
    private String postId;

    public String getPostId() {
        return postId;
    }
}
