package event;

import com.dravator.basic.dao.model.events.Event;

/**
 * Sent on BroadcastEventBus when the user has checked in one task: the check-in list counts one
 * task less to do.
 */
public class TaskCompletedEvent extends Event {
}
