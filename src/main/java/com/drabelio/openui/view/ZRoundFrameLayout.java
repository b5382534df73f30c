/*
 * Clips each child to a rounded rectangle inside the padding, with a corner radius of half the
 * inner width, so a square layout shows its children as a circle. onSizeChanged rebuilds the path,
 * and drawChild applies it before each child draws.
 */
package com.drabelio.openui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ZRoundFrameLayout extends FrameLayout {

    public Path clipPath;

    public ZRoundFrameLayout(Context context) {
        super(context);
        initClipPath();
    }

    public ZRoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClipPath();
    }

    public ZRoundFrameLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClipPath();
    }

    /**
     * Every constructor creates the path, so drawChild never sees it null.
     */
    public final void initClipPath() {
        clipPath = new Path();
    }

    @Override
    public boolean drawChild(Canvas canvas, View child,
            long drawingTime) {
        canvas.clipPath(clipPath);
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RectF rectF = new RectF();
        rectF.left = getPaddingLeft();
        rectF.top = getPaddingTop();
        rectF.right = w - getPaddingRight();
        rectF.bottom = h - getPaddingBottom();
        // A 200 by 200 view with padding 10 gives the rect 10..190 and radius 90, which is a full
        // circle.
        float radius = (rectF.right - rectF.left) / 2;
        clipPath.reset();
        clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);
    }

}
