package com.dravator.basic.main.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The splash ad's countdown: shows the seconds left (with "跳过" in front while skipping is
 * allowed) and tells its listener when the time is up. Setting a duration restarts the countdown.
 */
public class SplashSkipTextView extends TextView {

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    private boolean supportSkipAD = true;
    private CountDownTimer timer;
    private OnCountDownFinishListener finishListener;

    public SplashSkipTextView(Context context) {
        super(context);
    }

    public SplashSkipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSupportSkipAD(boolean supportSkipAD) {
        this.supportSkipAD = supportSkipAD;
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.finishListener = listener;
    }

    public void setCountdownDuration(long durationMs) {
        cancelCountdown();
        showSeconds(durationMs);
        timer = new CountDownTimer(durationMs, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                showSeconds(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showSeconds(long millis) {
        long seconds = (millis + 999L) / 1000L;
        setText(supportSkipAD ? "跳过 " + seconds : String.valueOf(seconds));
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCountdown();
        super.onDetachedFromWindow();
    }
}
