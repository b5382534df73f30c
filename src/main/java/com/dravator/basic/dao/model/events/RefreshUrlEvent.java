package com.dravator.basic.dao.model.events;

import androidx.fragment.app.Fragment;

/**
 * EventBus event "refresh url event", posted and received inside the app.
 */
public class RefreshUrlEvent {
    private Fragment fragment;
    private String url;

    public Fragment getFragment() {
        return fragment;
    }

    public String getUrl() {
        return url;
    }
}
