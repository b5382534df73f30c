package com.dravator.basic.dao.model.events;

/**
 * EventBus event "news list video auto play event", posted and received inside the app.
 */
public class NewsListVideoAutoPlayEvent {
    private boolean backFullScreen;
    private int position;
    private String videoTag;

    public NewsListVideoAutoPlayEvent(int position, boolean backFullScreen, String videoTag) {
        this.position = position;
        this.backFullScreen = backFullScreen;
        this.videoTag = videoTag;
    }

    public boolean isBackFullScreen() {
        return backFullScreen;
    }

    public int getPosition() {
        return position;
    }

    public String getVideoTag() {
        return videoTag;
    }
}
