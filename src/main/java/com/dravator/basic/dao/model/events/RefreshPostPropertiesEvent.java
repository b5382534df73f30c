package com.dravator.basic.dao.model.events;

/**
 * EventBus event "refresh post properties event", posted and received inside the app.
 */
public class RefreshPostPropertiesEvent {
}
