/*
 * Calls a listener once right away, then repeatedly on a java.util.Timer thread until stop is
 * called. start replaces any running timer, so each instance has at most one active timer.
 */
package com.drabelio.zeta.android;

import java.util.Timer;
import java.util.TimerTask;

public class RepeatingTimer {

    public interface TickListener {
        public void onTick();
    }

    public TickListener listener;

    // 每个节拍间隔时间
    public int periodMs;

    // 定时任务首次执行前的延迟
    public int delayMs;

    public Timer timer = null;

    public RepeatingTimer() {
        this.delayMs = 0;
        this.periodMs = 1000;
    }

    public RepeatingTimer(int delayMs, int periodMs) {
        this.delayMs = delayMs;
        this.periodMs = periodMs;
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Cancels the previous timer first, so calling start twice does not double the ticks.
        this.stop();

        if (this.listener != null) {
            // This first tick runs on the caller's thread and later ticks run on the Timer's
            // thread. With the default delay of 0, the second tick follows almost at once.
            this.listener.onTick();
        }

        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The listener is read at every tick, so setListener(null) silences later ticks
                // without stopping the timer.
                if (listener != null) {
                    listener.onTick();
                }
            }
        }, this.delayMs, this.periodMs);
    }

    public void stop() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }
}
