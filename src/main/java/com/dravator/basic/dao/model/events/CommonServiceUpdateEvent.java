package com.dravator.basic.dao.model.events;

/**
 * EventBus event "common service update event", posted and received inside the app.
 */
public class CommonServiceUpdateEvent {
}
