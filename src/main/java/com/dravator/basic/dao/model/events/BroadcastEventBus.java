package com.dravator.basic.dao.model.events;

/**
 * EventBus event "broadcast event bus", posted and received inside the app.
 */
public class BroadcastEventBus {
}
