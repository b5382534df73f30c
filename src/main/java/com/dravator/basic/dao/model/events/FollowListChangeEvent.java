package com.dravator.basic.dao.model.events;

/**
 * EventBus event "follow list change event", posted and received inside the app.
 */
public class FollowListChangeEvent {
}
