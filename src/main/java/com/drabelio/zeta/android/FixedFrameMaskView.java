/*
 * Mask view whose capture rectangle spans the full width, from 48 dp below the top down to
 * bottomViewHeight above the bottom. It draws no shapes, but the base class still consumes touches
 * outside that rectangle.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.graphics.RectF;

import java.util.List;

public class FixedFrameMaskView extends BaseMaskView {

    public FixedFrameMaskView(Context context, int viewWidth, int viewHeight) {
        super(context, 0, 0, viewWidth, viewHeight);
    }

    @Override
    public RectF computeCaptureRect(int width, int height) {
        int top = DensityUtils.dp2px(getContext(), 48.0f);
        // With a height of 1000 and the default bottomViewHeight of 20, bottom is 980.
        int bottom = height - bottomViewHeight;
        return new RectF(0, top, width, bottom);
    }

    @Override
    public List<PathShape> buildStrokeShapes(int width, int height) {
        return null;
    }

    @Override
    public List<PathShape> buildFillShapes(int width, int height) {
        return null;
    }

    @Override
    public List<PathShape> buildCornerShapes(int width, int height) {
        return null;
    }
}
