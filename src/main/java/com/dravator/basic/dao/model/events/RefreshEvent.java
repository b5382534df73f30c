package com.dravator.basic.dao.model.events;

import androidx.fragment.app.Fragment;

/**
 * EventBus event "refresh event", posted and received inside the app.
 */
public class RefreshEvent {
    private Fragment fragment;

    public RefreshEvent() {
    }

    public RefreshEvent(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
