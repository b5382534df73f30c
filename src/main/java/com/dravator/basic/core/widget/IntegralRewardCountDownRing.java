package com.dravator.basic.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The points reward ring on a detail page: shows the reward text (e.g. "奖励+5") inside a ring
 * that empties over the task's time; when the time is up it calls the finish callback once.
 * The page pauses it while it is hidden, resumes it, and cancels it when it closes.
 */
public class IntegralRewardCountDownRing extends TextView {

    /** Called once when the countdown reaches zero. */
    public interface OnFinishListener {
        void onFinish();
    }

    private static final long TICK = 100L;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private final Runnable tick = this::tick;
    private long totalMillis;
    private long leftMillis;
    private boolean running;
    private OnFinishListener listener;

    public IntegralRewardCountDownRing(Context context) {
        this(context, null);
    }

    public IntegralRewardCountDownRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4f);
        ringPaint.setColor(getCurrentTextColor());
    }

    /** Starts counting {@code seconds} down from the beginning, showing {@code text}. */
    public void start(int seconds, String text, OnFinishListener listener) {
        removeCallbacks(tick);
        this.listener = listener;
        totalMillis = seconds * 1000L;
        leftMillis = totalMillis;
        setText(text);
        running = true;
        postDelayed(tick, TICK);
    }

    public void pause() {
        running = false;
        removeCallbacks(tick);
    }

    public void resume() {
        if (!running && leftMillis > 0) {
            running = true;
            postDelayed(tick, TICK);
        }
    }

    /** Stops without calling the finish callback. */
    public void cancel() {
        pause();
        leftMillis = 0;
        listener = null;
    }

    public void stop() {
        cancel();
    }

    private void tick() {
        if (!running) {
            return;
        }
        leftMillis -= TICK;
        invalidate();
        if (leftMillis > 0) {
            postDelayed(tick, TICK);
            return;
        }
        running = false;
        OnFinishListener finished = listener;
        listener = null;
        if (finished != null) {
            finished.onFinish();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (totalMillis > 0) {
            float inset = ringPaint.getStrokeWidth();
            ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(ringBounds, -90f, 360f * Math.max(0, leftMillis) / totalMillis, false, ringPaint);
        }
    }
}
