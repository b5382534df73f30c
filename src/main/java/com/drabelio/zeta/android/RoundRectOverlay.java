/*
 * Mask view around a rounded capture rectangle whose bottom quarter is filled with a colour and
 * set off by a line. Its fill shapes are an inverse mask of the whole rounded rectangle and a
 * ClipMask over the bottom quarter. Its stroke shape is the rectangle's outline plus a horizontal
 * line at three-quarters height. adjustCorners lays out twelve frame points around captureRect,
 * computing captureRect from the passed view size when it is null, and the path builders read
 * captureRect as already set.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import androidx.core.content.ContextCompat;

import com.drabelio.zeta.ZetaResources;

import java.util.List;

public class RoundRectOverlay extends BaseMaskView {

    public static final float CORNER_RADIUS = 7f;
    /**
     * One x and one y radius per corner, in the order Path.addRoundRect expects; all are equal, so
     * this matches a uniform 7-pixel radius.
     */
    public static final float[] CORNER_RADII = new float[]{
            CORNER_RADIUS, CORNER_RADIUS,
            CORNER_RADIUS, CORNER_RADIUS,
            CORNER_RADIUS, CORNER_RADIUS,
            CORNER_RADIUS, CORNER_RADIUS
    };

    public RoundRectOverlay(Context context, float scale, int maskWidth, int maskHeight) {
        super(context, scale, 0.7022472F, maskWidth, maskHeight);
    }

    public RoundRectOverlay(Context context, int maskWidth, int maskHeight) {
        super(context, 0.38F, 0.7022472F, maskWidth, maskHeight);
    }

    private Path buildRoundRectPath() {
        Path roundRect = new Path();
        roundRect.addRoundRect(captureRect, CORNER_RADII, Path.Direction.CCW);
        return roundRect;
    }

    private Path buildLowerPath() {
        Path lowerPart = new Path();
        // The divider sits at three-quarters height, so a 400-high rect with top 100 gives y 400.
        float top = captureRect.top + captureRect.height() * 0.75f;
        lowerPart.moveTo(captureRect.left, top);
        lowerPart.lineTo(captureRect.right, top);
        // The line and the outline are separate contours in one path, so stroking the path draws
        // both.
        lowerPart.addRoundRect(captureRect, CORNER_RADII, Path.Direction.CCW);
        return lowerPart;
    }

    private Path buildBottomPath() {
        RectF captureBottomRegion = new RectF(captureRect);
        // The band gets the same radii, so its top corners at the divider are rounded too.
        captureBottomRegion.top = captureRect.top + captureRect.height() * 0.75f;
        Path bottomRect = new Path();
        bottomRect.addRoundRect(captureBottomRegion, CORNER_RADII, Path.Direction.CCW);
        return bottomRect;
    }

    @Override
    public void adjustCorners(int cornerLen, int viewWidth, int viewHeight) {
        if (captureRect == null) {
            captureRect = computeCaptureRect(viewWidth, viewHeight);
        }
        float left = captureRect.left;
        float top = captureRect.top;
        float right = captureRect.right;
        float bottom = captureRect.bottom;

        framePoints = new float[]{
                left, top + cornerLen, // 0 1
                left, top,             // 2 3
                left + cornerLen, top, // 4 5
                right - cornerLen, top, // 6 7
                right, top,            // 8 9
                right, top + cornerLen, // 10 11
                right, bottom - cornerLen,// 12 13
                right, bottom,         // 14 15
                right - cornerLen, bottom,// 16 17
                left + cornerLen, bottom,// 18 19
                left, bottom,          // 20 21
                left, bottom - cornerLen// 22 23
        };
    }

    @Override
    public List<PathShape> buildFillShapes(int maskWidth, int maskHeight) {
        return wrapShapes(
                new InverseMaskShape(buildRoundRectPath()),
                new ClipMask(buildBottomPath())
        );
    }

    @Override
    public List<PathShape> buildStrokeShapes(int maskWidth, int maskHeight) {
        return wrapShapes(new PathOutlineShape(buildLowerPath()));
    }

    @Override
    public int getLineWidth() {
        return 5;
    }

    @Override
    public int getStokeWidth() {
        return 3;
    }

    /**
     * Clips to its path with INTERSECT so that drawColor only covers the bottom band; save and
     * restore keep that clip from reaching later drawing.
     */
    public class ClipMask extends PathShape {

        public ClipMask(Path path) {
            super(path);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            canvas.save();
            canvas.clipPath(path, Region.Op.INTERSECT);
            // The colour is resolved from resources through the outer view's context on every
            // draw.
            int color = ContextCompat.getColor(RoundRectOverlay.this.getContext(), ZetaResources.color.z_white_50);
            canvas.drawColor(color);
            canvas.restore();
        }
    }

}
