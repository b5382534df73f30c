package com.scwang.smart.refresh.header.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's OnTwoLevelListener: called when the second floor opens;
 * returning true lets it open.
 */
public interface OnTwoLevelListener {

    boolean onTwoLevel(RefreshLayout refreshLayout);
}
