package com.dravator.basic.dao.model.events;

/**
 * EventBus event "refresh leader event", posted and received inside the app.
 */
public class RefreshLeaderEvent {
}
