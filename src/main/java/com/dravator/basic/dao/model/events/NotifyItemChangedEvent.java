package com.dravator.basic.dao.model.events;

/**
 * EventBus event "notify item changed event", posted and received inside the app.
 */
public class NotifyItemChangedEvent {
    private String contentId;

    public String getContentId() {
        return contentId;
    }
}
