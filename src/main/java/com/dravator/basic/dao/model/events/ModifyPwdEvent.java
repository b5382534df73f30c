package com.dravator.basic.dao.model.events;

/**
 * EventBus event "modify pwd event", posted and received inside the app.
 */
public class ModifyPwdEvent {
}
