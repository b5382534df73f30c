/*
 * Mask view around a rounded capture rectangle, outlined by four straight edge lines that stop
 * short of each corner. The base class holds captureRect and framePoints, and this class fills
 * framePoints in adjustCorners. Its fill shape is an inverse mask of the rounded rectangle, and
 * its stroke shape is the edge lines. buildCornerPath and adjustCorners compute captureRect from
 * the view size when it is still null, while buildRoundPath expects it to be set already.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.graphics.Path;

import java.util.List;

/**
 * Round rect overlay view
 */

public class CornerFrameOverlay extends BaseMaskView {

    /**
     * Radius is in the same pixel units as captureRect and is not scaled by screen density.
     */
    private static final float CORNER_RADIUS = 7f;

    public CornerFrameOverlay(Context context, float scale, int maskWidth, int maskHeight) {
        super(context, scale, 0.63084114F, maskWidth, maskHeight);
    }

    public CornerFrameOverlay(Context context, int maskWidth, int maskHeight) {
        super(context, 0.38F, 0.63084114F, maskWidth, maskHeight);
    }

    private Path buildRoundPath() {
        Path roundRect = new Path();
        roundRect.addRoundRect(captureRect, CORNER_RADIUS, CORNER_RADIUS, Path.Direction.CCW);
        return roundRect;
    }

    private Path buildCornerPath() {
        if (captureRect == null) {
            captureRect = computeCaptureRect(getWidth(), getHeight());
        }

        // Each edge is its own moveTo/lineTo pair, so the four lines stay unjoined and leave a
        // cornerLen gap at every corner; a 200-wide rect with cornerLen 25 gets a 150-long top
        // line.
        Path cornerPath = new Path();
        // The dimension from the base class is multiplied by display density and truncated, so 10
        // at density 2.75 gives 27.
        int cornerLen = (int) (getCornerStokeWidth() * getContext().getResources().getDisplayMetrics().density);
        // top
        cornerPath.moveTo(captureRect.left + cornerLen, captureRect.top);
        cornerPath.lineTo(captureRect.right - cornerLen, captureRect.top);
        // right
        cornerPath.moveTo(captureRect.right, captureRect.top + cornerLen);
        cornerPath.lineTo(captureRect.right, captureRect.bottom - cornerLen);
        // bottom
        cornerPath.moveTo(captureRect.right - cornerLen, captureRect.bottom);
        cornerPath.lineTo(captureRect.left + cornerLen, captureRect.bottom);
        // left
        cornerPath.moveTo(captureRect.left, captureRect.bottom - cornerLen);
        cornerPath.lineTo(captureRect.left, captureRect.top + cornerLen);

        return cornerPath;
    }

    @Override
    public void adjustCorners(int cornerLen, int viewWidth, int viewHeight) {
        if (captureRect == null) {
            captureRect = computeCaptureRect(getWidth(), getHeight());
        }
        float left = captureRect.left;
        float top = captureRect.top;
        float right = captureRect.right;
        float bottom = captureRect.bottom;

        // Twelve points, three per corner in clockwise order, so rect (10,20)-(110,220) with
        // cornerLen 15 begins 10,35 then 10,20 then 25,20.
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
        return wrapShapes(new InverseMaskShape(buildRoundPath()));
    }

    @Override
    public List<PathShape> buildStrokeShapes(int maskWidth, int maskHeight) {
        return wrapShapes(new PathOutlineShape(buildCornerPath()));
    }

    @Override
    public int getLineWidth() {
        return 5;
    }

    @Override
    public int getStokeWidth() {
        return 3;
    }
}
