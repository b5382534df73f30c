package com.scwang.smart.refresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout's RefreshComponent: a header or footer that is a view.
 */
public interface RefreshComponent {

    View getView();
}
