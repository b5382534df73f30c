package ui.common;

import android.graphics.RectF;

public class RectGeometry {
    public static float[] centerPoint(RectF rectF) {
        return new float[]{rectF.centerX(), rectF.centerY()};
    }

    public static float[] corners(RectF rectF) {
        float f = rectF.left;
        float f2 = rectF.top;
        float f3 = rectF.right;
        float f4 = rectF.bottom;
        return new float[]{f, f2, f3, f2, f3, f4, f, f4};
    }

    public static float[] segmentLengths(float[] fArr) {
        return new float[]{(float) Math.sqrt(Math.pow(fArr[0] - fArr[2], 2.0d) + Math.pow(fArr[1] - fArr[3], 2.0d)), (float) Math.sqrt(Math.pow(fArr[2] - fArr[4], 2.0d) + Math.pow(fArr[3] - fArr[5], 2.0d))};
    }

    public static RectF boundingRect(float[] fArr) {
        RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < fArr.length; i += 2) {
            float f = Math.round(fArr[i - 1] * 10.0f) / 10.0f;
            float f2 = Math.round(fArr[i] * 10.0f) / 10.0f;
            rectF.left = Math.min(f, rectF.left);
            rectF.top = Math.min(f2, rectF.top);
            rectF.right = Math.max(f, rectF.right);
            rectF.bottom = Math.max(f2, rectF.bottom);
        }
        rectF.sort();
        return rectF;
    }
}
