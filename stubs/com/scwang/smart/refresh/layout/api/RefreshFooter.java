package com.scwang.smart.refresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshFooter: the view below the content. setNoMoreData
 * returns whether the footer shows the no-more-data state.
 */
public interface RefreshFooter extends RefreshComponent {

    boolean setNoMoreData(boolean noMoreData);
}
