/*
 * Counts down 120 seconds at 1-second intervals and reports elapsed seconds, not remaining ones,
 * to an optional listener.
 */
package com.dravator.basic.common.utils;

import android.os.CountDownTimer;

public class SecondCountDownTimer extends CountDownTimer {
    /**
     * Must match the 120000 ms passed to super for the elapsed count to come out right.
     */
    public final int totalSeconds = 120;

    public CountDownListener listener;

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * 倒计时 120 秒，每秒回调一次
     */
    public SecondCountDownTimer() {
        super(120000L, 1000L);
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            // Turns remaining time into elapsed seconds: with 119500 ms left, 119500 / 1000 = 119,
            // giving 120 - 119 = 1.
            listener.onTick(totalSeconds - (int) (millisUntilFinished / 1000));
        }
    }

    public interface CountDownListener {
        void onFinish();

        void onTick(int second);
    }
}
