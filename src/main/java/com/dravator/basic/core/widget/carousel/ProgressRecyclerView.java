package com.dravator.basic.core.widget.carousel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dravator.carousel.CarouselView3;

/**
 * A carousel's indicator of progress bars, one per page: the bar of the current page fills over
 * the page's time, and when it is full the carousel turns to the next page. Earlier bars stay
 * full, later ones empty.
 */
public class ProgressRecyclerView extends LinearLayout {
    private static final int TICK_MS = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CarouselView3 carouselView;
    private int durationMs;
    private int selected;
    private int elapsedMs;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || getChildCount() == 0) {
                return;
            }
            elapsedMs += TICK_MS;
            ((ProgressBar) getChildAt(selected)).setProgress(Math.min(100, elapsedMs * 100 / durationMs));
            if (elapsedMs >= durationMs) {
                carouselView.scrollToNext();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public ProgressRecyclerView(Context context) {
        this(context, null);
    }

    public ProgressRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows {@code count} bars of {@code widthDp} dp for the pages of {@code carouselView}, each
     * page lasting {@code seconds}, and starts with the first.
     */
    public void setup(int count, CarouselView3 carouselView, int widthDp, int seconds) {
        this.carouselView = carouselView;
        this.durationMs = seconds * 1000;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            LayoutParams params = new LayoutParams(Math.round(widthDp * density), Math.round(2 * density));
            params.leftMargin = i == 0 ? 0 : Math.round(4 * density);
            addView(bar, params);
        }
        running = true;
        setSelectedPosition(0);
    }

    /** Makes the bar of {@code position} the current one, from empty. */
    public void setSelectedPosition(int position) {
        if (getChildCount() == 0) {
            return;
        }
        selected = position % getChildCount();
        for (int i = 0; i < getChildCount(); i++) {
            ((ProgressBar) getChildAt(i)).setProgress(i < selected ? 100 : 0);
        }
        elapsedMs = 0;
        handler.removeCallbacks(tick);
        if (running) {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void pauseProgress() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resumeProgress() {
        running = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }
}
