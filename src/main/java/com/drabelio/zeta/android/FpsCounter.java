/*
 * Measures frames per second once and logs it through an EventTracker. onFrame starts a window at
 * its first frame and counts frames. When a second or more has passed, it stores the rate, marks
 * it reported and logs fps with algLoadTime, then ignores later frames. markPauseStart clears that
 * state and stamps pauseStart, which recordLoadTime measures from.
 */
package com.drabelio.zeta.android;

import android.os.SystemClock;

import java.util.HashMap;

public class FpsCounter {
    public static final int UPDATE_INTERVAL_MS = 1000; // ms
    public static FpsCounter instance;
    public int frameCount = 0;
    public long startTime;
    public float elapsedSeconds;
    public int fps;
    public long pauseStart;
    public boolean reported = false;
    public long algLoadTime = 0L;


    private void reset() {
        reported = false;
        frameCount = 0;
        startTime = SystemClock.uptimeMillis();
    }

    public int getFps() {
        return fps;
    }

    public void recordLoadTime() {
        algLoadTime = SystemClock.uptimeMillis() - pauseStart;
    }

    public void markPauseStart() {
        pauseStart = SystemClock.uptimeMillis();
        reported = false;
        frameCount = 0;
    }

    public boolean isReported() {
        return reported;
    }

    private void reportFps(EventTracker eventTracker) {
        // The rate is truncated, so 31 frames over 1.02 seconds gives 30.
        fps = (int) (frameCount / elapsedSeconds);
        reported = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("fps", String.valueOf(getFps()));
        map.put("algLoadTime", String.valueOf(algLoadTime));
        if (eventTracker != null) {
            eventTracker.logEvent("ztech_toyger_face_fps", map);
        }
    }

    public void onFrame(EventTracker eventTracker) {
        if (isReported()) {
            return;
        }
        // A zero count means a new window, so the window's start time is this first frame.
        if (frameCount == 0) {
            reset();
        }
        frameCount++;
        long currentUptimeMillis = SystemClock.uptimeMillis();
        long elapsedMillis = currentUptimeMillis - startTime;

        elapsedSeconds = elapsedMillis / 1000.0F;
        if (elapsedSeconds >= 1) {
            reportFps(eventTracker);
        }
    }
}
