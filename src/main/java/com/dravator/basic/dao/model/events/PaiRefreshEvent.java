package com.dravator.basic.dao.model.events;

/**
 * EventBus event "pai refresh event", posted and received inside the app.
 */
public class PaiRefreshEvent {
}
