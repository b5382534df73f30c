package com.dravator.basic.dao.model.events;

/**
 * EventBus event "pai delete event", posted and received inside the app.
 */
public class PaiDeleteEvent {
    private String id;
    private String list;
    private String pageNo;

    public String getId() {
        return id;
    }

    public String getList() {
        return list;
    }

    public String getPageNo() {
        return pageNo;
    }
}
