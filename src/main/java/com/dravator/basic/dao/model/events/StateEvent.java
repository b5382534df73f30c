/*
 * Mutable holder for an item's id, praise count and praise state. It is filled through setters
 * after default construction and read through matching getters. Until set, these read null, 0 and
 * 0.
 */
package com.dravator.basic.dao.model.events;

/**
 * EventBus event "state event", posted and received inside the app.
 */
public class StateEvent {
    private String id;
    private int praiseCount;
    /**
     * An int state rather than a boolean, so receivers compare numeric values.
     */
    private int praiseState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getPraiseState() {
        return praiseState;
    }

    public void setPraiseState(int praiseState) {
        this.praiseState = praiseState;
    }
}
