package com.dravator.basic.dao.model.events;

/**
 * EventBus event "bind street event", posted and received inside the app.
 */
public class BindStreetEvent {
}
