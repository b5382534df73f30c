package com.dravator.xinhuasdk.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to rounded corners. Each corner has its own radius in
 * pixels; 0 (the default) leaves that corner square.
 */
public class RCImageView extends ImageView {

    /** Radii as {@link Path#addRoundRect(RectF, float[], Path.Direction)} takes them: x,y per corner, clockwise from top left. */
    private final float[] radii = new float[8];

    private final Path clipPath = new Path();

    private final RectF bounds = new RectF();

    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius) {
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius;
        }
        invalidate();
    }

    public void setTopLeftRadius(int radius) {
        setCorner(0, radius);
    }

    public void setTopRightRadius(int radius) {
        setCorner(1, radius);
    }

    public void setBottomRightRadius(int radius) {
        setCorner(2, radius);
    }

    public void setBottomLeftRadius(int radius) {
        setCorner(3, radius);
    }

    private void setCorner(int corner, int radius) {
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
