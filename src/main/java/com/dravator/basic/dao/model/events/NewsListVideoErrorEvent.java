package com.dravator.basic.dao.model.events;

/**
 * EventBus event "news list video error event", posted and received inside the app.
 */
public class NewsListVideoErrorEvent {
    private String itemId;
    private String videoTag;

    public NewsListVideoErrorEvent(String itemId, String videoTag) {
        this.itemId = itemId;
        this.videoTag = videoTag;
    }

    public String getItemId() {
        return itemId;
    }

    public String getVideoTag() {
        return videoTag;
    }
}
