package com.dravator.basic.dao.model.events;

/**
 * EventBus event "rft share event", posted and received inside the app.
 */
public class RFTShareEvent {
}
