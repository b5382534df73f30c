/*
 * Draws a 270-degree arc whose start angle comes from elapsed uptime, and animates it through the
 * tick runnable, which invalidates the drawable and reschedules itself every frame while running.
 * start records the time origin and schedules the first tick; stop clears the flag, unschedules
 * the tick and redraws, so the next draw puts the arc back at angle zero.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A loading spinner: a three-quarter ring in the given colour that turns while it is started.
 */
public class LoadingDrawable extends Drawable implements Animatable {
    /** One turn takes this long (ms); the ring moves every frame of 16 ms. */
    private static final long TURN = 1000;
    private static final long FRAME = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean running;
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
            if (running) {
                scheduleSelf(this, SystemClock.uptimeMillis() + FRAME);
            }
        }
    };

    public LoadingDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Stroke is a tenth of the shorter side, at least 1 px, so 100x60 bounds give a stroke of
        // 6; insetting by the full stroke keeps the round caps inside the bounds.
        float stroke = Math.max(1f, Math.min(bounds.width(), bounds.height()) / 10f);
        paint.setStrokeWidth(stroke);
        oval.set(bounds);
        oval.inset(stroke, stroke);
        // Position within the current turn: 250 ms elapsed gives 250 * 360 / 1000 = 90 degrees.
        float angle = running ? (SystemClock.uptimeMillis() - startTime) % TURN * 360f / TURN : 0f;
        canvas.drawArc(oval, angle, 270f, false, paint);
    }

    @Override
    public void start() {
        // The guard keeps a second start from resetting the time origin or queueing a second tick.
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            scheduleSelf(tick, startTime + FRAME);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(tick);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
