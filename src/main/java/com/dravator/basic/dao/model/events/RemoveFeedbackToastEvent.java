package com.dravator.basic.dao.model.events;

/**
 * EventBus event "remove feedback toast event", posted and received inside the app.
 */
public class RemoveFeedbackToastEvent {
}
