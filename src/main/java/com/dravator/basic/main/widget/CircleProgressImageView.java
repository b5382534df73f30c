package com.dravator.basic.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon with a progress ring around it (0 to 100 percent of a full circle, drawn clockwise from
 * the top).
 */
public class CircleProgressImageView extends AppCompatImageView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private float progress;

    public CircleProgressImageView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4f);
        ringPaint.setColor(Color.WHITE);
    }

    /** progress in percent, clamped to 0..100; animate is not used: the ring jumps to it. */
    public void setProgress(float progress, boolean animate) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth() / 2f;
        ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(ringBounds, -90f, 360f * progress / 100f, false, ringPaint);
    }
}
