package com.dravator.basic.dao.model;

/**
 * EventBus event "refresh main foot event", posted and received inside the app.
 */
public class RefreshMainFootEvent {
}
