package com.dravator.basic.dao.model.events;

/**
 * EventBus event "scroll alpha event", posted and received inside the app.
 */
public class ScrollAlphaEvent {
    private float alpha;

    public ScrollAlphaEvent(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }
}
