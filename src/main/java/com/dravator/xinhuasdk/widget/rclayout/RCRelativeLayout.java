/*
 * On each dispatchDraw, clips what the children draw to a rounded rectangle covering the whole
 * view. The rectangle is rebuilt from the current size and the radius that setRadius stores.
 */
package com.dravator.xinhuasdk.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose children are clipped to rounded corners of one radius in pixels; 0 (the
 * default) leaves the corners square.
 */
public class RCRelativeLayout extends RelativeLayout {

    private float radius;

    private final Path clipPath = new Path();

    private final RectF bounds = new RectF();

    public RCRelativeLayout(Context context) {
        super(context);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * invalidate makes the next draw use the new radius.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * View.draw paints the background and onDraw before dispatchDraw, so only the children are
     * clipped. restoreToCount keeps the clip off anything drawn afterwards, such as the
     * foreground.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
