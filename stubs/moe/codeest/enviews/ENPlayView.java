/*
 * Switches between the icons at once and draws them as filled shapes. ENViews animates the switch
 * over the duration and reads its XML colour and line-width attributes, which this stub ignores.
 */
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for ENViews' ENPlayView: a play/pause button drawn as a triangle (paused) or two bars
 * (playing). {@link #play()} and {@link #pause()} switch the state; the duration is kept for
 * callers that set it but the switch is drawn at once.
 */
public class ENPlayView extends View {

    public static final int STATE_PLAY = 0;
    public static final int STATE_PAUSE = 1;

    private int mCurrentState = STATE_PAUSE;
    private int mDuration = 1200;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float size = Math.min(w, h) / 2;
        float cx = w / 2;
        float cy = h / 2;
        if (mCurrentState == STATE_PLAY) {
            float bar = size / 3;
            canvas.drawRect(cx - size / 2, cy - size / 2, cx - size / 2 + bar, cy + size / 2, mPaint);
            canvas.drawRect(cx + size / 2 - bar, cy - size / 2, cx + size / 2, cy + size / 2, mPaint);
        } else {
            mPath.reset();
            mPath.moveTo(cx - size / 2, cy - size / 2);
            mPath.lineTo(cx + size / 2, cy);
            mPath.lineTo(cx - size / 2, cy + size / 2);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }

    public void play() {
        if (mCurrentState != STATE_PLAY) {
            mCurrentState = STATE_PLAY;
            invalidate();
        }
    }

    public void pause() {
        if (mCurrentState != STATE_PAUSE) {
            mCurrentState = STATE_PAUSE;
            invalidate();
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * The value is only stored; nothing here reads it.
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }
}
