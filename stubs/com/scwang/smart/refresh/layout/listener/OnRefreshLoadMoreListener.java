package com.scwang.smart.refresh.layout.listener;

/**
 * Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener: both refresh and load-more.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
