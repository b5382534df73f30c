/*
 * A square view whose onDraw strokes one white circle. Callers place it with setLocation, show it,
 * and hide it again with onFocusFinished; it starts hidden.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The ring drawn where the user tapped the preview to focus; it goes away when focusing ends.
 */
public class FocusIndicator extends View {
    private static final int SIZE_DP = 64;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public FocusIndicator(Context context) {
        super(context);
        // Truncated to pixels: 64 dp at density 2.0 gives 128 px.
        size = (int) (SIZE_DP * context.getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a 24th of the size, about 5.33 px for 128 px.
        paint.setStrokeWidth(size / 24f);
        paint.setColor(Color.WHITE);
        setVisibility(GONE);
    }

    /** Centres the ring on the tapped point. */
    public void setLocation(float x, float y) {
        setX(x - size / 2f);
        setY(y - size / 2f);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void onFocusFinished() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs; the view is always size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the full stroke width so the stroke, centred on the path, stays inside the
        // bounds: 64 − 5.33 ≈ 58.67 px at 128 px.
        float radius = size / 2f - paint.getStrokeWidth();
        canvas.drawCircle(size / 2f, size / 2f, radius, paint);
    }
}
