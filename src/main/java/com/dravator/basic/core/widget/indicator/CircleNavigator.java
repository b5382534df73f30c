package com.dravator.basic.core.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Page dots for a MagicIndicator: one dot per page, centred in a row, the current page's dot in
 * the circle color and the others in the unselected color. Dots are {@code radius} pixels in
 * radius with one diameter of space between them.
 */
public class CircleNavigator extends View implements IPagerNavigator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int circleCount;

    private int radius;

    private int circleColor;

    private int unSelectColor;

    private int current;

    public CircleNavigator(Context context) {
        super(context);
        radius = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 4f;
        float start = (getWidth() - (circleCount - 1) * step) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(i == current ? circleColor : unSelectColor);
            canvas.drawCircle(start + i * step, y, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }
}
