/*
 * Static helpers that turn a RectF into points and back. corners lists its four corner points.
 * segmentLengths measures the first two edges of such a list. boundingRect encloses a point list
 * again.
 */
package ui.common;

import android.graphics.RectF;

public class RectGeometry {
    public static float[] centerPoint(RectF rectF) {
        return new float[]{rectF.centerX(), rectF.centerY()};
    }

    public static float[] corners(RectF rectF) {
        float left = rectF.left;
        float top = rectF.top;
        float right = rectF.right;
        float bottom = rectF.bottom;
        // The order is top-left, top-right, bottom-right, bottom-left; for (0,0,4,3) the result is
        // 0,0,4,0,4,3,0,3.
        return new float[]{left, top, right, top, right, bottom, left, bottom};
    }

    public static float[] segmentLengths(float[] points) {
        // Lengths from the first point to the second and from the second to the third; on the
        // corners above these are the width 4 and the height 3.
        return new float[]{(float) Math.sqrt(Math.pow(points[0] - points[2], 2.0d) + Math.pow(points[1] - points[3], 2.0d)), (float) Math.sqrt(Math.pow(points[2] - points[4], 2.0d) + Math.pow(points[3] - points[5], 2.0d))};
    }

    public static RectF boundingRect(float[] points) {
        RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            // Coordinates are rounded to one decimal, so 1.26 becomes 1.3. The loop bound skips an
            // unpaired final value.
            float x = Math.round(points[i - 1] * 10.0f) / 10.0f;
            float y = Math.round(points[i] * 10.0f) / 10.0f;
            rectF.left = Math.min(x, rectF.left);
            rectF.top = Math.min(y, rectF.top);
            rectF.right = Math.max(x, rectF.right);
            rectF.bottom = Math.max(y, rectF.bottom);
        }
        // With no points the infinite start values survive and sort swaps them, giving a rect from
        // negative to positive infinity.
        rectF.sort();
        return rectF;
    }
}
