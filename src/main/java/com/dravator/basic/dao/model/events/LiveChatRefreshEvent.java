package com.dravator.basic.dao.model.events;

/**
 * EventBus event "live chat refresh event", posted and received inside the app.
 */
public class LiveChatRefreshEvent {
}
