package com.dravator.basic.dao.model.events;

/**
 * EventBus event "event", posted and received inside the app.
 */
public class Event {
}
