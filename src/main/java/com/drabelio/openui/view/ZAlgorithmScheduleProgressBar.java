/*
 * Draws a circular progress indicator from three parts: a background ring, a track arc, and a
 * progress arc whose sweep is progress out of max. An optional percentage label sits in the
 * centre. Styling comes from XML attributes read once in the constructor, and setProgress clamps
 * its value and schedules a redraw. onDraw recomputes the geometry from the current width on every
 * frame. One shared Paint is reconfigured step by step during a draw, so each step sets the
 * properties it relies on.
 */
package com.drabelio.openui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.drabelio.zeta.openui.R;

public class ZAlgorithmScheduleProgressBar extends View {

    public int startAngle;
    public int totalAngle;
    public int circleColor;
    public int circleProgressColor;

    public int backColor;
    public int arcColor;

    public int textColor;
    public float textSize;
    public float roundWidth;
    public int max;
    public int progress;

    public boolean showText;
    public boolean gradientEnabled;
    public float gradientSize;
    public int gradientEndColor;
    public Shader shader;

    public ValueAnimator animator;
    public int progressStep;
    public Handler handler = new Handler();
    public boolean running = false;

    /**
     * Selects the progress rendering in onDraw: 0 strokes the arc, with the gradient and the
     * label. 1 fills the area between the arc and its chord. Any other value draws no progress
     * arc.
     */
    public int drawMode = 0;

    public int radius = 0;
    public Paint paint = new Paint();

    public ZAlgorithmScheduleProgressBar(Context context) {
        this(context, null);
    }

    public ZAlgorithmScheduleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZAlgorithmScheduleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ZAlgorithmScheduleProgressBar);

        circleColor = mTypedArray.getColor(R.styleable.ZAlgorithmScheduleProgressBar_zpb_circleColor, 0xFFFF0000);
        textColor = mTypedArray.getColor(R.styleable.ZAlgorithmScheduleProgressBar_zpb_textColor, 0xFF00FF00);
        textSize = mTypedArray.getDimension(R.styleable.ZAlgorithmScheduleProgressBar_zpb_textSize, 15);
        roundWidth = mTypedArray.getDimension(R.styleable.ZAlgorithmScheduleProgressBar_zpb_roundWidth, 5);
        max = mTypedArray.getInteger(R.styleable.ZAlgorithmScheduleProgressBar_zpb_max, 100);
        showText = mTypedArray.getBoolean(R.styleable.ZAlgorithmScheduleProgressBar_zpb_showText, true);

        drawMode = mTypedArray.getInt(R.styleable.ZAlgorithmScheduleProgressBar_zpb_drawMode, 0);
        gradientEnabled = mTypedArray.getBoolean(R.styleable.ZAlgorithmScheduleProgressBar_zpb_gradientEnabled, false);
        gradientSize = mTypedArray.getDimension(R.styleable.ZAlgorithmScheduleProgressBar_zpb_gradientSize, 0.0f);

        startAngle = mTypedArray.getInt(R.styleable.ZAlgorithmScheduleProgressBar_zpb_startAngle, 0);
        totalAngle = mTypedArray.getInt(R.styleable.ZAlgorithmScheduleProgressBar_zpb_totalAngle, 360);

        backColor = mTypedArray.getColor(R.styleable.ZAlgorithmScheduleProgressBar_zpb_backgroundColor, 0xFFFFFFFF);
        arcColor = mTypedArray.getColor(R.styleable.ZAlgorithmScheduleProgressBar_zpb_arcColor, 0xFF00FF00);
        circleProgressColor = mTypedArray.getColor(R.styleable.ZAlgorithmScheduleProgressBar_zpb_progressColor, 0xFF00FF00);
        gradientEndColor = mTypedArray.getColor(R.styleable.ZAlgorithmScheduleProgressBar_zpb_gradientEndColor, 0xFF00FF00);
        // The gradient is built only when both attributes are set. Otherwise shader stays null and
        // drawProgressArc uses plain arcColor.
        if (gradientSize > 0.0f && gradientEnabled) {
            // This local is the gradient centre, not the ring radius. The sweep is centred at
            // (gradientSize/2, gradientSize/2) in view coordinates, which is the ring centre only
            // when gradientSize equals the view width.
            float radius = gradientSize / 2.0f;
            shader = new SweepGradient(radius, radius, circleProgressColor, gradientEndColor);
            Matrix matrix = new Matrix();
            // A sweep gradient starts at 3 o'clock. Rotating it 90 degrees about its centre moves
            // the start to 6 o'clock, where the arcs begin (startAngle + 90).
            matrix.setRotate(90f, radius, radius);
            shader.setLocalMatrix(matrix);
        }

        mTypedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centre = getWidth() / 2;

        // Insetting by half the stroke keeps the stroke inside the view. A width of 200 and
        // roundWidth 10 give centre 100 and radius 95, so the outer edge lands at 100.
        radius = (int) (centre - roundWidth / 2);

        paint.setColor(circleColor);
        // The style is reset on each frame because drawProgressArc can leave the paint at
        // FILL_AND_STROKE from drawMode 1.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setColor(backColor);
        canvas.drawCircle(centre, centre, radius, paint);

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The result is truncated: progress 37 of max 200 gives 0.185 * 100 = 18.5, shown as 18%.
        int percent = (int) (((float) progress / (float) max) * 100);
        float textWidth = paint.measureText(percent + "%");

        paint.setShader(null);
        // A 0% label is never drawn, and the label appears only in drawMode 0.
        if (showText && percent != 0 && drawMode == 0) {
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint);
        }

        paint.setStrokeWidth(roundWidth);

        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);

        paint.setColor(circleColor);
        // Angles run clockwise from 3 o'clock, so +90 starts at the bottom. The track sweeps
        // totalAngle - startAngle degrees; 0 and 360 give a full circle.
        canvas.drawArc(oval, startAngle + 90, totalAngle - startAngle, false, paint);

        paint.setColor(arcColor);
        switch (drawMode) {
            case 0:
                drawProgressArc(canvas, oval, Paint.Style.STROKE, true);
                break;
            case 1:
                drawProgressArc(canvas, oval, Paint.Style.FILL_AND_STROKE, false);
                break;
            default:
                break;
        }
    }

    public final void drawProgressArc(Canvas canvas, RectF oval, Paint.Style style, boolean drawShader) {
        paint.setStyle(style);
        if (shader != null && drawShader) {
            paint.setShader(shader);
        }
        if (progress != 0) {
            // The sweep is progress/max of the track's sweep: progress 25, max 100, startAngle 0
            // and totalAngle 360 give 90 degrees. The 1f keeps the division in floating point.
            canvas.drawArc(oval, startAngle + 90, 1f * progress * (totalAngle - startAngle) / max, false, paint);
        }
        // Clearing the shader keeps the gradient out of later steps that use the shared paint.
        paint.setShader(null);
    }

    /**
     * This and the other colour, size and width setters up to setRoundWidth do not invalidate, so
     * their changes show only at the next redraw.
     */
    public int getCricleColor() {
        return circleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Rejects negative values and clamps values above max, so setProgress(150) with max 100 stores
     * 100. postInvalidate lets callers off the UI thread trigger the redraw.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backColor = color;
        postInvalidate();
    }

    public void setRoundColor(int color) {
        this.circleColor = color;
        postInvalidate();
    }

    /**
     * Returns the radius computed by the last onDraw, or 0 before the first draw.
     */
    public int getRadius() {
        return radius;
    }
}
