/*
 * Spawns animated heart glyphs. addHeart adds a TextView at the bottom centre, then a property
 * animation lifts it by the layout's height, shifts it sideways by a random amount and fades it
 * out over two seconds. When the animation ends, its end action removes the view. Each heart has
 * its own view and animation, so several can be in flight at once.
 */
package com.dravator.basic.common.widget.heart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * The floating hearts over a live page's praise button: each {@link #addHeart()} adds a heart at
 * the bottom of this layout that rises, drifts sideways and fades, then removes itself.
 */
public class HeartLayout extends FrameLayout {

    private static final int[] COLORS = {0xFFFF5A5F, 0xFFFF9F1C, 0xFFE83F6F, 0xFF2EC4B6, 0xFF9B5DE5};

    private final Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(24);
        // Each heart picks a random colour from the five-entry table.
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setShadowLayer(2, 0, 0, Color.argb(60, 0, 0, 0));
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Before layout the height is 0, so a fixed 300px rise is used instead.
        float rise = getHeight() > 0 ? getHeight() : 300;
        // (nextFloat() - 0.5) lies in [-0.5, 0.5), so the sideways drift reaches up to half the
        // layout's width either way.
        heart.animate()
                .translationY(-rise)
                .translationX((random.nextFloat() - 0.5f) * getWidth())
                .alpha(0f)
                .setDuration(2000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(heart);
                    }
                })
                .start();
    }
}
