package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Stand-in for LRecyclerView's IRefreshHeader: the pull-down header. onMove grows it by the drag
 * offset; releaseAction says whether the release starts a refresh.
 */
public interface IRefreshHeader {

    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    void onReset();

    void onRefreshing();

    void onMove(float offSet, float sumOffSet);

    boolean onRelease();

    void refreshComplete();

    View getHeaderView();

    int getVisibleHeight();
}
