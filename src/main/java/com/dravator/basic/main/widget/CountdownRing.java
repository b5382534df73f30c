package com.dravator.basic.main.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A seconds countdown that shows the seconds left and tells its listener when it reaches 0. It
 * can be paused and resumed with the page, and cancelled.
 */
public class CountdownRing extends AppCompatTextView {

    public interface OnCountdownFinishListener {
        void onCountdownFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private int secondsLeft;
    private boolean running;
    private OnCountdownFinishListener listener;

    public CountdownRing(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public CountdownRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setOnCountdownFinishListener(OnCountdownFinishListener listener) {
        this.listener = listener;
    }

    public void startCountdown(int seconds) {
        secondsLeft = seconds;
        setText(String.valueOf(secondsLeft));
        resume();
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (!running && secondsLeft > 0) {
            running = true;
            handler.postDelayed(tick, 1000L);
        }
    }

    public void cancel() {
        pause();
        listener = null;
    }

    private void tick() {
        secondsLeft--;
        setText(String.valueOf(Math.max(secondsLeft, 0)));
        if (secondsLeft > 0) {
            handler.postDelayed(tick, 1000L);
            return;
        }
        running = false;
        if (listener != null) {
            listener.onCountdownFinish();
        }
    }
}
