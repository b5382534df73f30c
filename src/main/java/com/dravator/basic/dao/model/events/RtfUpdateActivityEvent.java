package com.dravator.basic.dao.model.events;

/**
 * EventBus event "rtf update activity event", posted and received inside the app.
 */
public class RtfUpdateActivityEvent {
}
