package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for SmoothRefreshLayout's HorizontalSmoothRefreshLayout: the footer sits right of the
 * content and is pulled in from the right.
 */
public class HorizontalSmoothRefreshLayout extends SmoothRefreshLayout {

    public HorizontalSmoothRefreshLayout(Context context) {
        super(context);
    }

    public HorizontalSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalSmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
