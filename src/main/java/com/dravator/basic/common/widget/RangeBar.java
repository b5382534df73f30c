/*
 * Draws a stepped slider and turns touches into a step index. onMeasure asks for a 40dp height,
 * and tickX maps a step to an x position inside 16dp side margins. onDraw paints the line, the
 * ticks and the thumb at thumbIndex, while onTouchEvent rounds the touch x to the nearest step.
 * Only a touch landing on a different step updates thumbIndex and calls the listener;
 * setThumbIndices changes it silently.
 */
package com.dravator.basic.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with {@link #TICK_COUNT} fixed steps (e.g. the four text sizes): a line with a mark at
 * each step and a round thumb on the chosen one. Tapping or dragging moves the thumb to the
 * nearest step and tells the listener its index (0 = first step).
 */
public class RangeBar extends View {

    public static final int TICK_COUNT = 4;

    public interface OnRangeBarChangeListener {
        void onIndexChanged(RangeBar rangeBar, int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float density;

    private int thumbIndex;

    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(density);
    }

    /** Puts the thumb on step {@code index} without telling the listener. */
    public void setThumbIndices(int index) {
        // Clamped to 0..TICK_COUNT-1, so setThumbIndices(7) puts the thumb on the last step and -1
        // on the first.
        thumbIndex = Math.max(0, Math.min(TICK_COUNT - 1, index));
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(40 * density);
        // The width follows the parent's spec. The height asks for 40dp, but resolveSize lets an
        // exact spec, or a smaller at-most spec, override it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float margin() {
        return 16 * density;
    }

    private float tickX(int index) {
        // Spaces the steps evenly between the margins. For width 400 at density 1, the margin is
        // 16, the span 368 and the step about 122.7, so x is 16, 138.7, 261.3 and 384.
        return margin() + index * (getWidth() - 2 * margin()) / (TICK_COUNT - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(tickX(0), y, tickX(TICK_COUNT - 1), y, paint);
        for (int i = 0; i < TICK_COUNT; i++) {
            canvas.drawLine(tickX(i), y - 4 * density, tickX(i), y + 4 * density, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(tickX(thumbIndex), y, 10 * density, paint);
        paint.setColor(Color.GRAY);
        // The same circle is stroked grey over its white fill to outline the thumb. The style is
        // then set back to FILL so the next onDraw fills the thumb again.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(tickX(thumbIndex), y, 10 * density, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float step = (getWidth() - 2 * margin()) / (TICK_COUNT - 1);
            // With margin 16 and step 122.7, a touch at x = 100 gives 84 / 122.7 ≈ 0.68, which
            // rounds to step 1. Touches past either end clamp to the first or last step.
            int index = Math.max(0, Math.min(TICK_COUNT - 1, Math.round((event.getX() - margin()) / step)));
            if (index != thumbIndex) {
                thumbIndex = index;
                invalidate();
                if (listener != null) {
                    listener.onIndexChanged(this, index);
                }
            }
            // Returning true for ACTION_DOWN keeps the following MOVE and UP events coming to this
            // view.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
