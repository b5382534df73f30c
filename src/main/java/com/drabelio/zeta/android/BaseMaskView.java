/*
 * Draws a document-capture overlay over the camera preview and swallows touches that fall outside
 * the capture rectangle. The constructor builds three paints and computes captureRect through the
 * overridable computeCaptureRect, using the width and height passed in. Each onDraw draws three
 * layers from the build hooks in order: fill shapes with fillPaint, stroke shapes with
 * strokePaint, then corner shapes with cornerPaint, so the corners end up on top. Corners need a
 * subclass adjustCorners that fills framePoints, which buildPath turns into four separate
 * polylines. The color and bottom-height setters call invalidate so that the change is drawn.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drabelio.zeta.R2;

import java.util.Arrays;
import java.util.List;

/**
 * 文档采集UI界面基类
 */
public abstract class BaseMaskView extends View {

    public Paint fillPaint;
    public Paint strokePaint;
    public Paint cornerPaint;

    /**
     * Cleared by invalidate. While it is true and needsRedraw returns false, onDraw draws nothing.
     */
    public boolean valid = false;

    /**
     * 采集区域
     */
    public RectF captureRect;

    /**
     * 采集框尺寸系数
     */
    public float aspectWidth;
    public float aspectHeight;

    /**
     * Twelve x,y pairs, three per corner with the corner vertex in the middle. adjustCorners fills
     * them and buildPath reads them; when null, the corner path is empty.
     */
    public float[] framePoints;
    public int viewWidth;
    public int viewHeight;

    /**
     * Pixels kept free below the frame. FixedFrameMaskView subtracts this from the view height,
     * and setBottomViewHeight recomputes captureRect with it.
     */
    public int bottomViewHeight = 20;

    public BaseMaskView(Context context, float width, float height, int viewWidth, int viewHeight) {
        super(context);
        this.aspectWidth = width;
        this.aspectHeight = height;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // This runs after the base field initializers, so bottomViewHeight is already 20 when a
        // subclass computeCaptureRect reads it. The subclass's own fields are not yet assigned at
        // this point.
        initPaints(context, null, viewWidth, viewHeight);
    }

    public abstract List<PathShape> buildStrokeShapes(int width, int height);

    public abstract List<PathShape> buildFillShapes(int width, int height);

    /**
     * Returns null, so no corners are drawn, until captureRect exists.
     */
    public List<PathShape> buildCornerShapes(int width, int height) {
        if (this.captureRect == null) {
            return null;
        }

        // The corner arm length is given in dp and scaled by screen density; for example, 10 dp at
        // density 3 becomes 30 px.
        float density = getContext().getResources().getDisplayMetrics().density;
        int cornerWidth = (int) (getCornerWidth() * density);
        // Hook where a subclass fills framePoints from captureRect and the arm length. The base
        // version does nothing and leaves framePoints unchanged.
        adjustCorners(cornerWidth, width, height);
        Path cornerPath = buildPath();
        return wrapShapes(new PathStrokeShape(cornerPath));
    }

    public Path buildPath() {
        Path path = new Path();
        if (this.framePoints == null) {
            return path;
        }

        // 四个角各画一段折线，每段三个点
        path.moveTo(this.framePoints[0], this.framePoints[1]);
        path.lineTo(this.framePoints[2], this.framePoints[3]);
        path.lineTo(this.framePoints[4], this.framePoints[5]);
        path.moveTo(this.framePoints[6], this.framePoints[7]);
        path.lineTo(this.framePoints[8], this.framePoints[9]);
        path.lineTo(this.framePoints[10], this.framePoints[11]);
        path.moveTo(this.framePoints[12], this.framePoints[13]);
        path.lineTo(this.framePoints[14], this.framePoints[15]);
        path.lineTo(this.framePoints[16], this.framePoints[17]);
        path.moveTo(this.framePoints[18], this.framePoints[19]);
        path.lineTo(this.framePoints[20], this.framePoints[21]);
        path.lineTo(this.framePoints[22], this.framePoints[23]);
        return path;
    }

    /**
     * 即使当前绘制有效，是否仍需重绘
     */
    public boolean needsRedraw() {
        return false;
    }

    public int getStokeWidth() {
        return 2;
    }

    public int getCornerWidth() {
        return 10;
    }

    public int getCornerStokeWidth() {
        return 7;
    }

    public int getLineWidth() {
        return 4;
    }

    /**
     * Clears valid before scheduling the redraw, so the early return in onDraw cannot skip the new
     * frame.
     */
    @Override
    public void invalidate() {
        this.valid = false;
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean needUpdate = false;
        // Drawing is skipped only when the last drawing is marked valid and the subclass does not
        // ask for a redraw on every frame.
        if (this.valid && !needsRedraw()) {
            needUpdate = true;
        }
        // 暂无需要绘制内容
        if (needUpdate) {
            return;
        }

        // A build hook may return null, which means that layer has nothing to draw.
        List<PathShape> fillShapeList = buildFillShapes(viewWidth, viewHeight);
        if (fillShapeList != null) {
            for (PathShape shape : fillShapeList) {
                shape.draw(canvas, fillPaint);
            }
        }

        List<PathShape> strokeShapeList = buildStrokeShapes(viewWidth, viewHeight);
        if (strokeShapeList != null) {
            for (PathShape shape : strokeShapeList) {
                shape.draw(canvas, strokePaint);
            }
        }

        List<PathShape> cornerShapeList = buildCornerShapes(viewWidth, viewHeight);
        if (cornerShapeList != null) {
            for (PathShape shape : cornerShapeList) {
                shape.draw(canvas, this.cornerPaint);
            }
        }
    }

    /**
     * A touch outside captureRect is consumed (returns true), so it does not reach the views
     * underneath. A touch inside returns false and passes through. With no rect, the default View
     * handling applies.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.captureRect == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        return !this.captureRect.contains(x, y);
    }

    public void setBottomViewHeight(int height) {
        bottomViewHeight = height;
        // Uses the sizes given at construction, not the current measured size.
        captureRect = computeCaptureRect(viewWidth, viewHeight);
        invalidate();
    }

    public void setCornerColor(int color) {
        cornerPaint.setColor(color);
        invalidate();
    }

    public void setFrameColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    /**
     * The default frame is derived from the aspect factors. Subclasses override this method to
     * place the frame another way.
     */
    public RectF computeCaptureRect(int width, int height) {
        return DocGeometry.computeFrameRect(width, height, aspectWidth, aspectHeight);
    }

    public void initCornerPaint() {

        this.cornerPaint = new Paint(Paint.DITHER_FLAG);

        this.cornerPaint.setStyle(Paint.Style.STROKE);
        this.cornerPaint.setColor(R2.color.zdoc_line_cornor_color());
        this.cornerPaint.setAntiAlias(true);

        final Resources resources = getContext().getResources();
        final float density = resources.getDisplayMetrics().density;

        // Both values are dp scaled to px; at density 2 the stroke is 8 px and the
        // CornerPathEffect rounds the joins with a 14 px radius.
        int lineWith = (int) (getLineWidth() * density);
        int cornerRound = (int) (getCornerStokeWidth() * density);

        cornerPaint.setStrokeWidth(lineWith);
        final PathEffect cornerPathEff = new CornerPathEffect(cornerRound);
        cornerPaint.setPathEffect(cornerPathEff);
    }

    public void adjustCorners(int cornerWidth, int width, int height) {
    }

    public abstract class PathShape {
        public Path path;

        public PathShape(Path path) {
            this.path = path;
        }

        public abstract void draw(Canvas canvas, Paint paint);
    }

    public class InverseMaskShape extends PathShape {
        public InverseMaskShape(Path path) {
            super(path);
        }

        /**
         * Paints everything outside the path with the paint's color only, because drawColor
         * ignores style and stroke width. restore removes the clip so that later shapes are not
         * clipped.
         */
        @Override
        public void draw(Canvas canvas, Paint paint) {
            canvas.save();
            canvas.clipPath(this.path, Region.Op.DIFFERENCE);
            canvas.drawColor(paint.getColor());
            canvas.restore();
        }
    }

    /**
     * Strokes or fills the path according to the style of the paint it is given.
     */
    public class PathStrokeShape extends PathShape {
        public PathStrokeShape(Path path) {
            super(path);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            canvas.save();
            canvas.drawPath(this.path, paint);
            canvas.restore();
        }
    }

    public class PathOutlineShape extends PathShape {

        public PathOutlineShape(Path path) {
            super(path);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            canvas.save();
            canvas.drawPath(this.path, paint);
            canvas.restore();
        }
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or remove
     * items. The result is null only when a null array is passed explicitly.
     */
    public List<PathShape> wrapShapes(PathShape... shapes) {
        if (shapes != null) {
            return Arrays.asList(shapes);
        }
        return null;
    }

    /**
     * Each float edge is truncated toward zero, so a left of 10.7 becomes 10. Expects captureRect
     * to be set.
     */
    public Rect getDocFrame() {
        RectF docRect = captureRect;
        return new Rect((int) docRect.left, (int) docRect.top, (int) docRect.right,
            (int) docRect.bottom);
    }

    public void initPaints(Context context, AttributeSet attrs, int width, int height) {
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(R2.color.zdoc_frame_bg_color());
        this.fillPaint.setAntiAlias(true);

        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(R2.color.zdoc_line_color());
        this.strokePaint.setAntiAlias(true);
        final float density = getContext().getResources().getDisplayMetrics().density;
        // The frame line width is 2 dp, which is 6 px at density 3.
        int stokeWidth = (int) (getStokeWidth() * density);
        this.strokePaint.setStrokeWidth(stokeWidth);

        this.initCornerPaint();

        // Calls the overridable computeCaptureRect while the object is still being constructed.
        RectF captureRect = computeCaptureRect(width, height);
        this.captureRect = captureRect;
    }

    public RectF getCaptureRect() {
        return this.captureRect;
    }
}
