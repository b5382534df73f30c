package com.dravator.basic.dao.model.events;

/**
 * EventBus event "select main page event", posted and received inside the app.
 */
public class SelectMainPageEvent {
}
