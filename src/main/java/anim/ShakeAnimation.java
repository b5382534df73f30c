package anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import callbacks.VoidCallback;

/**
 * A short sideways shake (a wrong entry): three swings that die down over 400 ms. When it ends it
 * runs {@link #callback}, if one is set.
 */
public class ShakeAnimation extends Animation {

    private static final float SWINGS = 3f;

    /** Runs when the shake has ended; may be null. */
    public VoidCallback callback;

    private float amplitude;

    public ShakeAnimation() {
        setDuration(400);
        setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.call();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The swing reaches a twentieth of the view's width.
        amplitude = width / 20f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float dx = (float) (amplitude * Math.sin(interpolatedTime * SWINGS * 2 * Math.PI)) * (1 - interpolatedTime);
        t.getMatrix().setTranslate(dx, 0);
    }
}
