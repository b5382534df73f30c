package me.dkzwm.widget.srl;

/**
 * Stand-in for SmoothRefreshLayout's RefreshingListenerAdapter: an OnRefreshListener whose
 * methods do nothing, for callers to override.
 */
public class RefreshingListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {

    @Override
    public void onRefreshing() {
    }

    @Override
    public void onLoadingMore() {
    }
}
