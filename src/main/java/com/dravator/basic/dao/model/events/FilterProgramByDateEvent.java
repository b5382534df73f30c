package com.dravator.basic.dao.model.events;

/**
 * EventBus event "filter program by date event", posted and received inside the app.
 */
public class FilterProgramByDateEvent {
    private String dateStr;

    public FilterProgramByDateEvent(String dateStr) {
        this.dateStr = dateStr;
    }
}
