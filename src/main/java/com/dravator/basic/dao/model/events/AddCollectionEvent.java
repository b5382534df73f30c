package com.dravator.basic.dao.model.events;

/**
 * EventBus event "add collection event", posted and received inside the app.
 */
public class AddCollectionEvent {
    private String id;
    private String newsId;

    public AddCollectionEvent(String id) {
        this.id = id;
        this.newsId = id;
    }

    public String getNewsId() {
        return newsId;
    }
}
