package com.dravator.basic.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that counts down to a moment (epoch milliseconds) once a second and tells its
 * listener the time left; the listener writes the text. It stops when the moment is reached
 * (then {@link OnCountdownListener#onFinish()}) or when the view leaves the window.
 */
public class CountdownTextView extends TextView {

    public interface OnCountdownListener {
        /** {@code second}: whole seconds left; {@code ms}: milliseconds left. */
        void onTick(long second, long ms);

        void onFinish();
    }

    private long targetTime;

    private OnCountdownListener listener;

    private final Runnable tick = this::tick;

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView setTargetTime(long targetTime) {
        this.targetTime = targetTime;
        return this;
    }

    /** The moment a program starts; the same as {@link #setTargetTime(long)}. */
    public CountdownTextView setStartTime(long startTime) {
        return setTargetTime(startTime);
    }

    public CountdownTextView setOnCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
        return this;
    }

    public CountdownTextView setListener(OnCountdownListener listener) {
        return setOnCountdownListener(listener);
    }

    /** Starts (or restarts) counting: the first tick is now, then one a second. */
    public void start() {
        removeCallbacks(tick);
        tick();
    }

    private void tick() {
        long left = targetTime - System.currentTimeMillis();
        if (listener == null) {
            return;
        }
        if (left <= 0) {
            listener.onFinish();
            return;
        }
        listener.onTick(left / 1000, left);
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
