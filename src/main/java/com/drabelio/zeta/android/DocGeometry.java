package com.drabelio.zeta.android;

import android.graphics.RectF;

/**
 * Geometry of the document capture frame: where the frame lies on the screen.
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
}
