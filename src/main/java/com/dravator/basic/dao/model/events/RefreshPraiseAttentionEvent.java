package com.dravator.basic.dao.model.events;

/**
 * EventBus event "refresh praise attention event", posted and received inside the app.
 */
public class RefreshPraiseAttentionEvent {
}
