/*
 * Counts remaining time down from a total by a fixed period on a java.util.Timer background
 * thread, reporting each new value to an optional TickListener. start reports the full total at
 * once, cancels any earlier run, and schedules a task that subtracts period after delay and then
 * every period, clamping at 0. A shared lock guards the current timer and the remaining count, so
 * a cancelled run stops counting.
 */
package com.drabelio.zeta.openui;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {

    public int totalTime;
    public int remaining;
    public int delay = 1000;
    public int period = 1000;
    public Timer timer = null;
    public TickListener listener;
    public CountdownTimer(int totalTime) {
        this.totalTime = totalTime;
        this.remaining = totalTime;
    }

    public CountdownTimer(int totalTime, int period){
        this.totalTime = totalTime;
        this.remaining = totalTime;
        this.period = period;
    }

    public CountdownTimer(int totalTime, int delay, int period) {
        this.totalTime = totalTime;
        this.remaining = totalTime;
        this.delay = delay;
        this.period = period;
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public int getRemaining() {
        return this.remaining;
    }

    public boolean isFinished() {
        return this.remaining == 0;
    }

    public void reset() {
        this.remaining = totalTime;
    }

    public void start() {
        this.remaining = totalTime;
        if (listener != null) {
            listener.onTick(remaining);
        }
        this.stop();
        final Timer t = new Timer();
        synchronized (this) {
            this.timer = t;
        }
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                int now;
                synchronized (CountdownTimer.this) {
                    // A task from an earlier start sees a replaced timer and exits without
                    // touching remaining.
                    if (timer != t) {
                        return;
                    }
                    // With a total of 3000 and a period of 1000, the ticks report 2000, 1000 and
                    // then 0, at which point the timer is cancelled.
                    remaining -= period;
                    if (remaining <= 0) {
                        remaining = 0;
                        t.cancel();
                    }
                    now = remaining;
                }
                // The listener is read outside the lock and called on the timer thread, not on the
                // thread that called start.
                TickListener l = listener;
                if (l != null) {
                    l.onTick(now);
                }
            }
        }, this.delay, this.period);
    }

    public void stop() {
        synchronized (this) {
            this.remaining = totalTime;
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
        }
    }

    public interface TickListener {
        void onTick(int remaining);
    }
}
