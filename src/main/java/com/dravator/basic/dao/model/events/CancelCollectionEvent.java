package com.dravator.basic.dao.model.events;

/**
 * EventBus event "cancel collection event", posted and received inside the app.
 */
public class CancelCollectionEvent {
    private String id;
    private String newsId;

    public CancelCollectionEvent(String id) {
        this.id = id;
        this.newsId = id;
    }

    public String getNewsId() {
        return newsId;
    }
}
