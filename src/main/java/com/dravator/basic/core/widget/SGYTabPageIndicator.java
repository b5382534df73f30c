package com.dravator.basic.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The tab underline of the SGY home page: a LinePagerIndicator whose bar, once setGradientColors
 * is called, fades from the first color at its top to the second at its bottom.
 */
public class SGYTabPageIndicator extends LinePagerIndicator {

    private float lineHeight;
    private float yOffset;
    private int startColor;
    private int endColor;
    private Paint gradientPaint;

    public SGYTabPageIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void setLineHeight(float lineHeight) {
        super.setLineHeight(lineHeight);
        this.lineHeight = lineHeight;
    }

    @Override
    public void setYOffset(float yOffset) {
        super.setYOffset(yOffset);
        this.yOffset = yOffset;
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gradientPaint == null) {
            super.onDraw(canvas);
            return;
        }
        float bottom = getHeight() - yOffset;
        float top = bottom - lineHeight;
        gradientPaint.setShader(new LinearGradient(0, top, 0, bottom, startColor, endColor, Shader.TileMode.CLAMP));
        // The bar is drawn on its own layer, then the gradient is kept only where the bar is.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawRect(0, top, getWidth(), bottom, gradientPaint);
        canvas.restoreToCount(layer);
    }
}
