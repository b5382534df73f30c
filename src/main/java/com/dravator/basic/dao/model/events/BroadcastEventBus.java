package com.dravator.basic.dao.model.events;

/**
 * EventBus event "broadcast event bus", posted and received inside the app.
 */
public class BroadcastEventBus {

    /** Events sent across the app's screens; a collector gets those sent while it collects. */
    public static final kotlinx.coroutines.flow.MutableSharedFlow<Event> events =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 16, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
}
