package com.dravator.basic.dao.model.events;

/**
 * EventBus event "change text size event", posted and received inside the app.
 */
public class ChangeTextSizeEvent {
}
