package com.dravator.basic.dao.model.events;

/**
 * EventBus event "back home event", posted and received inside the app.
 */
public class BackHomeEvent {
}
