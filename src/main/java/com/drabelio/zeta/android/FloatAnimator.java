/*
 * Tweens an array of floats over a fixed duration on an Android Handler, calling the listener once
 * at start, once per frame with the current values, and once at the end. Frames are posted on a 16
 * ms grid measured from the start time rather than from the previous frame, so a late frame does
 * not push later ones back. The Handler is created in the constructor, so frames run on the thread
 * that built the animator. A listener must be set before start, because start and every frame call
 * it without a null check.
 */
package com.drabelio.zeta.android;

import android.os.Handler;
import android.os.SystemClock;

public class FloatAnimator {
    public int durationMs;
    public float[] startValues;
    public float[] endValues;

    public int easeType;
    public long startTime;
    public boolean running;
    public int delay;

    public Handler handler;
    public AnimationListener listener;
    public static final int FRAME_INTERVAL_MS = 16;
    public static final int EASE_TYPE_LINEAR = 0;
    public static final int EASE_TYPE_IN = 1;
    public static final int EASE_TYPE_OUT = 2;
    public Runnable frameUpdater = new Runnable() {
        @Override
        public void run() {
            long startAt = startTime;
            // Uptime milliseconds since start; the frame works from elapsed time, not from a frame
            // count.
            long timeElapsed = SystemClock.uptimeMillis() - startAt;
            int duration = durationMs;

            // Fixed length 8; entries past startValues.length stay 0.
            float[] values = new float[8];
            for(int i=0;i<startValues.length;i++) {
                values[i] = Easing.easeLinear(timeElapsed, endValues[i],startValues[i], duration);
            }

            listener.onTweenValueChanged(values);
            // next frame is aligned to the frame grid counted from the start time
            long nextFrameTime = startAt + ((int)(timeElapsed/FRAME_INTERVAL_MS)+1)*FRAME_INTERVAL_MS;
            if(timeElapsed < duration) {
                handler.postAtTime(this,nextFrameTime);
            }

            // onTweenFinished runs once, on the first frame at or past the duration, after that frame's
            // onUpdate.
            if(timeElapsed >= duration) {
                listener.onTweenFinished();
                running = false;
            }
        }
    };

    public FloatAnimator(int durationMs) {
        this.durationMs = durationMs;
        // new Handler() binds to the current thread's Looper and throws if that thread has none,
        // so construct on a thread with a Looper, e.g. the main thread.
        this.handler = new Handler();
    }

    public FloatAnimator(int durationMs, AnimationListener listener) {
        this(durationMs);
        this.listener = listener;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * onTweenStart runs synchronously before any frame, and the first frame is posted for the
     * current uptime. If start is called on the handler's thread, that frame cannot run before
     * start returns, so both value fields are set by then.
     */
    public void start(float[] startValues, float[] endValues) {
        this.startTime = SystemClock.uptimeMillis();
        this.endValues = startValues;

        running = true;

        listener.onTweenStart();
        long nextFrameTime = SystemClock.uptimeMillis();
        handler.postAtTime(frameUpdater, nextFrameTime);
        this.startValues = endValues;
    }

    /**
     * Removes any pending frame. onTweenFinished is not called.
     */
    public void cancel() {
        // Clearing running and removing the pending runnable stops the frame chain, because only a
        // running frame posts the next one.
        running = false;
        if(handler != null)
            handler.removeCallbacks(frameUpdater);
    }
}
