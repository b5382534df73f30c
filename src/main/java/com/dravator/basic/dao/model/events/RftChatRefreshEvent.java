package com.dravator.basic.dao.model.events;

/**
 * EventBus event "rft chat refresh event", posted and received inside the app.
 */
public class RftChatRefreshEvent {
    private String channelId;
    private int liveType;
    private String programId;

    public RftChatRefreshEvent(String channelId, String programId, int liveType) {
        this.channelId = channelId;
        this.programId = programId;
        this.liveType = liveType;
    }
}
