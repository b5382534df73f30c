package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for LRecyclerView's OnLoadMoreListener: called for load-more at the end of the list.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
