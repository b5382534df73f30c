package me.dkzwm.widget.srl.indicator;

/**
 * Stand-in for SmoothRefreshLayout's IIndicator: how far the content has been pulled.
 */
public interface IIndicator {

    /** The current pull offset in pixels (0 at rest). */
    int getCurrentPos();

    /** The offset at which a release starts the refresh or load. */
    int getOffsetToRefresh();
}
