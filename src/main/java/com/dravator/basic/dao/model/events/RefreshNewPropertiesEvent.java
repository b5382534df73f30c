package com.dravator.basic.dao.model.events;

/**
 * EventBus event "refresh new properties event", posted and received inside the app.
 */
public class RefreshNewPropertiesEvent {
}
