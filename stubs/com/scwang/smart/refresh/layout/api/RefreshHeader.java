package com.scwang.smart.refresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshHeader: the view above the content.
 */
public interface RefreshHeader extends RefreshComponent {
}
