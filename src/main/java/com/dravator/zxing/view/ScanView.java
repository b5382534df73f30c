/*
 * Draws the scan overlay and keeps itself animating: each onDraw recomputes the box from the
 * current size and settings, paints every layer, then schedules the next frame about 16 ms later.
 * The sweep position comes from the system clock, not from a stored counter, so it stays smooth
 * regardless of how often drawing happens. Only setRectWidth and setTipText call invalidate; the
 * other setters just store a value that the running loop picks up on its next frame.
 */
package com.dravator.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.View;

/**
 * The overlay of the scanner: a square scan box centred horizontally (its centre at
 * verticalBias of the height), a mask around it, a border and corner marks, a line (or bitmap)
 * that sweeps down the box every animTime ms, and a tip text above or below the box.
 * Sizes are in pixels.
 */
public class ScanView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    /**
     * Captured once at construction; it sizes the defaults and the fixed offsets of the line, the
     * tip text and the tip background.
     */
    private final float density;

    private int rectWidth;
    private String tipText;
    private int scanLineColor = Color.parseColor("#00B0FF");
    private Bitmap scanLineBitmap;
    private int borderColor = Color.WHITE;
    private int maskColor = Color.parseColor("#60000000");
    private int cornerColor = Color.parseColor("#00B0FF");
    private int cornerLength;
    private int cornerSize;
    private boolean onlyDecodeScanBoxArea;
    private boolean showLocationPoint;
    private int animTime = 1500;
    private int borderSize;
    private int scanLineMargin;
    private float verticalBias = 0.4f;
    private boolean tipTextBelowRect = true;
    private int tipBackgroundRadius;

    public ScanView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        // At density 3 the defaults are a 660 px box, 60 px corner marks, 9 px corner thickness
        // and a 3 px border.
        rectWidth = (int) (220 * density);
        cornerLength = (int) (20 * density);
        cornerSize = (int) (3 * density);
        borderSize = (int) density;
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setTextSize(14 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Clamped to the view width so the box stays square and on screen horizontally.
        int side = Math.min(rectWidth, width);
        int left = (width - side) / 2;
        // For example, height 1600, bias 0.4 and side 660 give top = 640 - 330 = 310; a top that
        // would be negative is held at 0.
        int top = Math.max(0, (int) (height * verticalBias) - side / 2);
        box.set(left, top, left + side, top + side);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // The side strips cover only the box's height, so none of the four mask pieces overlap;
        // overlapping translucent fills would show darker bands.
        canvas.drawRect(0, 0, width, box.top, paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, width, box.bottom, paint);
        canvas.drawRect(0, box.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderSize);
        paint.setColor(borderColor);
        // Stroke width grows equally inside and outside the box edge.
        canvas.drawRect(box, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cornerColor);
        drawCorners(canvas);

        // Keeps the modulo below from dividing by zero when animTime is 0 or negative.
        long period = Math.max(1, animTime);
        // For animTime 1500 and uptime 100750 ms, 100750 % 1500 = 250 gives progress 0.1667, so in
        // a 660 px box the line sits 110 px below the top.
        float progress = (SystemClock.uptimeMillis() % period) / (float) period;
        int lineTop = box.top + (int) (progress * box.height());
        if (scanLineBitmap != null) {
            // The bitmap is stretched across the box minus the margins at its own height; near the
            // end of a sweep it can reach below the box.
            RectF dst = new RectF(box.left + scanLineMargin, lineTop,
                    box.right - scanLineMargin, lineTop + scanLineBitmap.getHeight());
            canvas.drawBitmap(scanLineBitmap, null, dst, null);
        } else {
            paint.setColor(scanLineColor);
            canvas.drawRect(box.left + scanLineMargin, lineTop, box.right - scanLineMargin, lineTop + 2 * density, paint);
        }

        if (tipText != null) {
            // y is the text baseline: 30dp below the box or 20dp above it.
            float y = tipTextBelowRect ? box.bottom + 30 * density : box.top - 20 * density;
            if (tipBackgroundRadius > 0) {
                // The background reaches 12dp past each end of the text and runs from 20dp above
                // to 8dp below the baseline, filled with the mask colour.
                float half = tipPaint.measureText(tipText) / 2 + 12 * density;
                paint.setColor(maskColor);
                canvas.drawRoundRect(width / 2f - half, y - 20 * density, width / 2f + half, y + 8 * density,
                        tipBackgroundRadius, tipBackgroundRadius, paint);
            }
            canvas.drawText(tipText, width / 2f, y, tipPaint);
        }
        // Schedules the next frame; the animation continues for as long as the view keeps being
        // drawn.
        postInvalidateDelayed(16);
    }

    /**
     * Each corner is two filled bars, one horizontal and one vertical, each cornerLength long and
     * cornerSize thick and flush with the box edges; the caller sets the paint colour first.
     */
    private void drawCorners(Canvas canvas) {
        int l = box.left;
        int t = box.top;
        int r = box.right;
        int b = box.bottom;
        canvas.drawRect(l, t, l + cornerLength, t + cornerSize, paint);
        canvas.drawRect(l, t, l + cornerSize, t + cornerLength, paint);
        canvas.drawRect(r - cornerLength, t, r, t + cornerSize, paint);
        canvas.drawRect(r - cornerSize, t, r, t + cornerLength, paint);
        canvas.drawRect(l, b - cornerSize, l + cornerLength, b, paint);
        canvas.drawRect(l, b - cornerLength, l + cornerSize, b, paint);
        canvas.drawRect(r - cornerLength, b - cornerSize, r, b, paint);
        canvas.drawRect(r - cornerSize, b - cornerLength, r, b, paint);
    }

    public void setRectWidth(int rectWidth) {
        this.rectWidth = rectWidth;
        invalidate();
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public void setScanLineBitmap(Bitmap scanLineBitmap) {
        this.scanLineBitmap = scanLineBitmap;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setCornerColor(int cornerColor) {
        this.cornerColor = cornerColor;
    }

    public void setCornerLength(int cornerLength) {
        this.cornerLength = cornerLength;
    }

    public void setCornerSize(int cornerSize) {
        this.cornerSize = cornerSize;
    }

    /** Kept for the scanner; frames are decoded whole either way. */
    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    /** Kept for the scanner; no result points are drawn. */
    public void setShowLocationPoint(boolean showLocationPoint) {
        this.showLocationPoint = showLocationPoint;
    }

    public void setAnimTime(int animTime) {
        this.animTime = animTime;
    }

    public void setBorderSize(int borderSize) {
        this.borderSize = borderSize;
    }

    public void setScanLineMargin(int scanLineMargin) {
        this.scanLineMargin = scanLineMargin;
    }

    public void setVerticalBias(float verticalBias) {
        this.verticalBias = verticalBias;
    }

    public void setTipTextBelowRect(boolean tipTextBelowRect) {
        this.tipTextBelowRect = tipTextBelowRect;
    }

    public void setTipBackgroundRadius(int tipBackgroundRadius) {
        this.tipBackgroundRadius = tipBackgroundRadius;
    }
}
