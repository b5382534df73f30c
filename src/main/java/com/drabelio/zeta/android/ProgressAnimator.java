/*
 * Drives a timed progress animation on a Handler, passing eased values to a TaskListener. start
 * stores the base value and start time, calls onComplete and posts frameTask. Each frame eases an
 * offset from 0 toward rangeMax over durationMs, reports base plus offset through onProgress, and
 * reposts itself until the duration has passed. At that point it calls onPrepare and clears
 * isRunning. cancel stops the reposting.
 */
package com.drabelio.zeta.android;

import android.os.Handler;
import android.os.SystemClock;

public class ProgressAnimator {
    public static final int FRAME_INTERVAL_MS = 16; // 60 fps
    public static final int MODE_START = 0;
    public static final int MODE_MIDDLE = 1;
    public static final int MODE_END = 2;

    public int durationMs;
    public Handler handler;
    public long startTime;
    public boolean isRunning;
    public float rangeMax;
    public int baseValue;
    public int easingMode;
    public TaskListener taskListener;

    public Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            long elapsed = now - startTime;
            float iValue;
            // MODE_START eases in, MODE_END eases out, and MODE_MIDDLE or any other value eases in
            // and out.
            if (getEasingMode(ProgressAnimator.this) == MODE_START) {
                iValue = Easing.easeInCubic(elapsed, 0, rangeMax, durationMs);
            } else if (getEasingMode(ProgressAnimator.this) == MODE_END) {
                iValue = Easing.easeOutCubic(elapsed, 0, rangeMax, durationMs);
            } else {
                iValue = Easing.easeInOutCubic(elapsed, 0, rangeMax, durationMs);
            }
            taskListener.onProgress(getBaseValue(ProgressAnimator.this) + iValue);

            // Frames stay on a 16 ms grid measured from startTime rather than from now, so elapsed
            // 35 gives startTime + 48.
            long nextFrameTime = startTime + ((elapsed / FRAME_INTERVAL_MS) + 1) * FRAME_INTERVAL_MS;
            if (elapsed < durationMs) {
                handler.postAtTime(this, nextFrameTime);
            }
            if (elapsed >= durationMs) {
                taskListener.onPrepare();
                isRunning = false;
            }
        }
    };

    /**
     * Without a listener here, setListener must be called before start, because start calls the
     * listener at once.
     */
    public ProgressAnimator(int duration) {
        this.durationMs = duration;
        // The Handler binds to the constructing thread's Looper, so frames run on that thread.
        handler = new Handler();
    }

    public ProgressAnimator(int duration, TaskListener taskListener) {
        this.durationMs = duration;
        this.taskListener = taskListener;
        handler = new Handler();
    }

    public static int getBaseValue(ProgressAnimator animator) {
        return animator.baseValue;
    }

    public float getRange() {
        return rangeMax;
    }

    public static int getEasingMode(ProgressAnimator animator) {
        return animator.easingMode;
    }

    public void setEasingMode(int easingMode) {
        this.easingMode = easingMode;
    }

    public void start(int baseValue, int range) {
        this.baseValue = baseValue;
        startAnimation(SystemClock.uptimeMillis(), range);
    }

    private void startAnimation(long startTime, int max) {
        this.startTime = startTime;
        this.isRunning = true;
        this.taskListener.onComplete();
        handler.postAtTime(frameTask, SystemClock.uptimeMillis()); // 开始跑界面
        this.rangeMax = max;
    }

    public boolean isFinished() {
        return !isRunning;
    }

    public void cancel() {
        isRunning = false;
        if (handler != null) {
            handler.removeCallbacks(frameTask);
        }
    }

    public void setListener(TaskListener listener) {
        taskListener = listener;
    }
}
