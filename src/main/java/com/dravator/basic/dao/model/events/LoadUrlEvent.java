package com.dravator.basic.dao.model.events;

/**
 * EventBus event "load url event", posted and received inside the app.
 */
public class LoadUrlEvent {
    private String url;

    public String getUrl() {
        return url;
    }
}
