/*
 * Scrolls single-line text horizontally with a linear Scroller, but only when the text is wider
 * than the view. startScroll2 measures text and view widths, derives the distance and a duration
 * from the speed, then starts the scroller either at once or after the first delay through
 * startRunnable. computeScroll notices a finished pass and schedules repeatRunnable, which snaps
 * back to zero and tells the listener; outside mode 101 it also re-sets the text and schedules
 * another start. The flags stopped and delayFirstStart and the offset currentX are shared by all
 * these paths, and stopScroll saves the offset so a later start resumes from it.
 */
package com.dravator.basic.core.widget.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravator.basic.core.R;

public class Marquee2TextView extends AppCompatTextView {

    private Scroller scroller;
    private int currentX = 0;
    private int scrollDistance;
    private int scrollDuration;
    /**
     * True whenever no pass is running; startScroll2 refuses to start unless it is set, and
     * computeScroll only reacts to a finish while it is clear.
     */
    private boolean stopped = true;
    /**
     * When true, a start waits scrollFirstDelay through startRunnable; the repeat path in
     * computeScroll clears it so the next start is immediate.
     */
    private boolean delayFirstStart = true;
    private boolean rollingDefault;
    private int rndDuration;
    private int scrollFirstDelay;
    private int scrollSpeed;
    private int scrollMode;
    private OnMarqueeListener onMarqueeListener;
    private CharSequence lastText;

    public Marquee2TextView(Context context) {
        this(context, null);
    }

    public Marquee2TextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Marquee2TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller == null) {
            return;
        }
        // Setting stopped before posting keeps later computeScroll calls on the same finished
        // scroller from scheduling the restart twice.
        if (scroller.isFinished() && !stopped) {
            // finished but not stopped on purpose, so restart after a delay
            if (scrollMode == 101) {
                stopped = true;
                postDelayed(repeatRunnable, scrollFirstDelay);
            } else {
                stopped = true;
                // Mode 101 keeps currentX as it is; this branch rewinds it so the next pass covers
                // the whole text again.
                currentX = 0;
                delayFirstStart = false;
                postDelayed(repeatRunnable, scrollFirstDelay);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Re-setting the text goes through setText(CharSequence, BufferType)
                        // below, so with rollingDefault set this also calls restartScroll.
                        setText("");
                        setText(lastText);
                    }
                }, scrollFirstDelay + 1);
                // Twice the delay places this start after the repeat at one delay and the text
                // reset just after it.
                postDelayed(startRunnable, scrollFirstDelay * 2L);
            }
        }
    }

    public int getRndDuration() {
        return rndDuration;
    }

    public int getScrollFirstDelay() {
        return scrollFirstDelay;
    }

    public int getScrollMode() {
        return scrollMode;
    }

    private int measureTextWidth() {
        TextPaint textPaint = getPaint();
        // Uses the text's full unwrapped width with the current paint, so the result can exceed
        // the view width.
        return (int) Layout.getDesiredWidth(getText().toString(),  textPaint);
    }

    private void initAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {

        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.Marquee2TextView);
        // Defaults apply when an attribute is absent: interval 10000, speed 100, no automatic
        // start, mode 100, first delay 1000.
        rndDuration = a.getInt(R.styleable.Marquee2TextView_scroll_interval, 10000);
        scrollSpeed = a.getInt(R.styleable.Marquee2TextView_scroll_speed, 100);
        rollingDefault = a.getBoolean(R.styleable.Marquee2TextView_scroll_default_start, false);
        scrollMode = a.getInt(R.styleable.Marquee2TextView_scroll_mode, 100);
        scrollFirstDelay = a.getInt(R.styleable.Marquee2TextView_scroll_first_delay, 1000);
        a.recycle();
        setSingleLine(); // restrict the textview to a single horizontal line
        // Clearing ellipsize keeps the whole text laid out so it can be scrolled rather than cut
        // off.
        setEllipsize(null);
    }

    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            resetScroll();
            if (onMarqueeListener != null) {
                onMarqueeListener.onMarqueeLoop();
            }
        }
    };

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (onMarqueeListener != null) {
                onMarqueeListener.onMarqueeIdle();
            }
        }
    };

    private final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller == null) {
                return;
            }
            scroller.startScroll(currentX, 0, scrollDistance, 0, scrollDuration);
            invalidate();
            stopped = false;
        }
    };

    public void stopScroll() {
        if (scroller == null) {
            return;
        }
        removeCallbacks(repeatRunnable);
        removeCallbacks(finishRunnable);
        removeCallbacks(startRunnable);
        if (stopped) {
            return;
        }
        stopped = true;
        // Saving the current position lets the next startScroll2 resume from here, with a distance
        // shortened by this offset.
        currentX = scroller.getCurrX();
        scroller.abortAnimation();
    }

    public void startScroll2() {
        if (!stopped) {
            return;
        }
        setHorizontallyScrolling(true);
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        // getMeasuredWidth is zero until the view has been measured, so calling this before layout
        // can misjudge whether the text fits.
        final int textWidth = measureTextWidth();
        final int viewWidth = this.getMeasuredWidth();
        // Example: text 600, view 400, currentX 0 gives 600 - 0 - 400 + 10 = 210 pixels; at speed
        // 100 the duration below becomes 210 * 1000 / 100 = 2100 ms.
        scrollDistance = (textWidth - currentX - viewWidth) + 10;
        if (textWidth <= viewWidth) {
            // Text that fits never scrolls; the listener is told the view is idle after twice the
            // first delay.
            postDelayed(finishRunnable, scrollFirstDelay * 2L);
            return;
        }
        final double distanceSeconds = scrollDistance * 1000 * 1.0d;
        final double durationDouble = distanceSeconds / scrollSpeed;
        scrollDuration = Double.valueOf(durationDouble).intValue();
        if (delayFirstStart) {
            postDelayed(startRunnable, scrollFirstDelay);
        } else {
            scroller.startScroll(currentX, 0, scrollDistance, 0, scrollDuration);
            invalidate();
            stopped = false;
        }
    }

    public void restartScroll() {
        currentX = 0;
        stopped = true;
        delayFirstStart = true;
        // compute scroll distance and duration
        this.post(new Runnable() {
            @Override
            public void run() {
                startScroll2();
            }
        });
    }

    public void resetScroll() {
        if (scroller == null) {
            return;
        }
        stopped = true;
        // A zero-length, zero-duration scroll returns the scroll position to x = 0; stopped is set
        // first so computeScroll does not treat this as a pass that just ended.
        scroller.startScroll(0, 0, 0, 0, 0);
        invalidate();
    }

    public void setOnMarqueeListener(OnMarqueeListener onMarqueeListener) {
        this.onMarqueeListener = onMarqueeListener;
    }

    public void setRndDuration(int rndDuration) {
        this.rndDuration = rndDuration;
    }

    public void setRollingDefault(boolean rollingDefault) {
        this.rollingDefault = rollingDefault;
    }

    public void setScrollFirstDelay(int scrollFirstDelay) {
        this.scrollFirstDelay = scrollFirstDelay;
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Empty text is not stored, so the blank setText in computeScroll leaves lastText holding
        // the real text.
        if (text != null && text.length() > 0) {
            lastText = text;
        }
        if (rollingDefault) {
            restartScroll();
        }
    }

    public interface OnMarqueeListener {
        void onMarqueeIdle();

        void onMarqueeLoop();
    }
}
