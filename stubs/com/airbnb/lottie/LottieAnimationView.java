package com.airbnb.lottie;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Lottie's LottieAnimationView: an ImageView whose {@link #playAnimation()} starts
 * its drawable when that drawable is animatable (no Lottie JSON is rendered).
 */
public class LottieAnimationView extends ImageView {

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
