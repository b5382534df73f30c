/*
 * Turns a touch point on the preview surface into Camera.Area focus regions in the camera's
 * -1000..1000 coordinate space. buildFocusAreas scales the point into that space and rotates it by
 * the display orientation. buildFocusRect then builds two squares centered on it, each clamped to
 * the range: a small one with weight 1000 and a large one with weight 100.
 */
package com.drabelio.zeta.android;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public class CameraAreaUtils {

    /**
     * Each edge is clamped on its outward side only. Example: center (950, 0) with size 150 gives
     * left 875 and a right edge of 1025, which is clamped to 1000.
     */
    public static Rect buildFocusRect(double centerX, double centerY, double areaSize) {
            double left = centerX - areaSize / 2;
            double top = centerY - areaSize / 2;
            double right = centerX + areaSize / 2;
            double bottom = centerY + areaSize / 2;
            int rectLeft, rectRight, rectTop, rectBottom;
            if (top < -1000) {
                rectTop = -1000;
            } else {
                rectTop = (int) top;
            }
            if (bottom > 1000) {
                rectBottom = 1000;
            } else {
                rectBottom = (int) bottom;
            }
            if (left < -1000) {
                rectLeft = -1000;
            } else {
                rectLeft = (int) left;
            }
            if (right > 1000) {
                rectRight = 1000;
            } else {
                rectRight = (int) right;
            }
            return new Rect(rectLeft, rectTop, rectRight, rectBottom);
    }

    public static List<Camera.Area> buildFocusAreas(float x, float y, int surfaceViewWidth, int surfaceViewHeight, int orien) {
        // The negated angle rotates the point back against the display orientation; for example,
        // orien 90 gives -π/2.
        final double angleInRadiant = -orien * Math.PI / 180;  //计算角度
        // Maps 0..width onto -1000..1000; for example, x 540 on a 1080-wide view gives 0, the
        // center.
        double focusX1 = (x / surfaceViewWidth) * 2000 + -1000;
        double focusY1 = (y / surfaceViewHeight) * 2000 + -1000;
        final double transformedX = focusX1 * Math.cos(angleInRadiant) - focusY1 * Math.sin(angleInRadiant);
        final double transformedY = focusX1 * Math.sin(angleInRadiant) + focusY1 * Math.cos(angleInRadiant);

        // Both squares share one center. The small one (150) gets full weight and the large one
        // (300) gets a tenth of it.
        final Rect smallFocusRect = buildFocusRect(transformedX, transformedY, 150);
        final Rect largeFocusRect = buildFocusRect(transformedX, transformedY, 300);
        final ArrayList<Camera.Area> cameraAreas = new ArrayList<Camera.Area>(2);
        cameraAreas.add(new Camera.Area(smallFocusRect, 1000));
        cameraAreas.add(new Camera.Area(largeFocusRect, 100));

        return cameraAreas;
    }
}
