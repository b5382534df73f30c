package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for LRecyclerView's OnRefreshListener: called for pull-to-refresh.
 */
public interface OnRefreshListener {

    void onRefresh();
}
