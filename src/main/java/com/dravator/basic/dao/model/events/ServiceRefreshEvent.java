package com.dravator.basic.dao.model.events;

/**
 * EventBus event "service refresh event", posted and received inside the app.
 */
public class ServiceRefreshEvent {
}
