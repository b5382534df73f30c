package com.dravator.basic.dao.model.events;

/**
 * EventBus event "cancellation event", posted and received inside the app.
 */
public class CancellationEvent {
}
