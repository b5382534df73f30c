package com.dravator.basic.dao.model.events;

/**
 * EventBus event "audio play change event", posted and received inside the app.
 */
public class AudioPlayChangeEvent {
    private int index;

    public AudioPlayChangeEvent(int index) {
        this.index = index;
    }
}
