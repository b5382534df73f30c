package com.dravator.basic.dao.model.events;

/**
 * EventBus event "app back from system setting event", posted and received inside the app.
 */
public class AppBackFromSystemSettingEvent {
}
