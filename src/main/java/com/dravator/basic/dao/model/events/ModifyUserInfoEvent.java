package com.dravator.basic.dao.model.events;

/**
 * EventBus event "modify user info event", posted and received inside the app.
 */
public class ModifyUserInfoEvent {
}
