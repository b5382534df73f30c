package com.dravator.basic.dao.model.events;

/**
 * EventBus event "subscribe event", posted and received inside the app.
 */
public class SubscribeEvent {
    private String itemId;
    private int position;
    private boolean subs;
    private int target;

    public String getItemId() {
        return itemId;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSubs() {
        return subs;
    }

    public int getTarget() {
        return target;
    }
}
