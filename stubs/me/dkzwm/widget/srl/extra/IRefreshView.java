package me.dkzwm.widget.srl.extra;

import android.view.View;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * Stand-in for SmoothRefreshLayout's IRefreshView: a header or footer view that a
 * SmoothRefreshLayout moves and tells about the pull.
 */
public interface IRefreshView {

    int TYPE_HEADER = 0;
    int TYPE_FOOTER = 1;

    int STYLE_DEFAULT = 0;

    int getType();

    int getStyle();

    /** Its size along the pull; 0 means its measured size. */
    int getCustomHeight();

    View getView();

    void onMove(SmoothRefreshLayout layout, byte status, IIndicator indicator);

    void onRefreshPrepare(SmoothRefreshLayout layout, IIndicator indicator);

    void onStatusChanged(SmoothRefreshLayout layout, byte status, IIndicator indicator);

    void onRefreshReset(SmoothRefreshLayout layout);

    void onRefreshBack(SmoothRefreshLayout layout, IIndicator indicator);

    void onRefreshBegin(SmoothRefreshLayout layout);

    void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful);
}
