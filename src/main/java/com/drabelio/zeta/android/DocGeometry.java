package com.drabelio.zeta.android;

import android.graphics.Point;
import android.graphics.RectF;

/**
 * Geometry of the document capture frame: where the frame lies on the screen, and its points
 * carried between the screen, the camera preview and the mask.
 */
public class DocGeometry {

    /**
     * The frame on a view of the given size, from the mask's size coefficients: aspectWidth of the
     * view's width wide, aspectHeight times as high as wide (0.63084114 is an ID card's shape),
     * centred on the view.
     */
    public static RectF computeFrameRect(int width, int height, float aspectWidth, float aspectHeight) {
        float frameWidth = width * aspectWidth;
        float frameHeight = frameWidth * aspectHeight;
        float left = (width - frameWidth) / 2F;
        float top = (height - frameHeight) / 2F;
        return new RectF(left, top, left + frameWidth, top + frameHeight);
    }

    /**
     * Points (x,y pairs) on the screen as points on the camera preview, which lies centred over
     * the screen and may reach past its edges (CameraPreviewTask grows it to cover the screen).
     */
    public static float[] convertScreenToSurface(float[] points, Point screenSize, Point surfaceSize) {
        float dx = (surfaceSize.x - screenSize.x) / 2F;
        float dy = (surfaceSize.y - screenSize.y) / 2F;
        float[] result = new float[points.length];
        for (int i = 0; i + 1 < points.length; i += 2) {
            result[i] = points[i] + dx;
            result[i + 1] = points[i + 1] + dy;
        }
        return result;
    }

    /** Points (x,y pairs) kept inside a picture of the given size: each is moved to its nearest edge. */
    public static float[] mapToPreview(float[] points, Point previewSize) {
        float[] result = new float[points.length];
        for (int i = 0; i + 1 < points.length; i += 2) {
            result[i] = Math.max(0F, Math.min(previewSize.x, points[i]));
            result[i + 1] = Math.max(0F, Math.min(previewSize.y, points[i + 1]));
        }
        return result;
    }

    /** Points (x,y pairs) on a view of one size as points on a view of another, scaled on each axis. */
    public static float[] mapPoints(float[] points, Point srcSize, Point dstSize) {
        float[] result = new float[points.length];
        for (int i = 0; i + 1 < points.length; i += 2) {
            result[i] = points[i] * dstSize.x / srcSize.x;
            result[i + 1] = points[i + 1] * dstSize.y / srcSize.y;
        }
        return result;
    }
}
