package com.dravator.basic.dao.model.events;

/**
 * EventBus event "night mode event", posted and received inside the app.
 */
public class NightModeEvent {
}
