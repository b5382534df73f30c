package app.carousel;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Runs the base reset, then the subclass transform, then the extra step. Later steps overwrite
 * values set earlier.
 */
public abstract class BasePageTransformer implements ViewPager2.PageTransformer  {

    @Override
    public void transformPage(View page, float position) {
        applyBaseTransform(page, position);
        applyCustomTransform(page, position);
        applyExtra(page, position);
    }

    public abstract void applyCustomTransform(View page, float position);

    /**
     * Extra step applied after the other transforms; does nothing by default.
     */
    public void applyExtra(View page, float position) {

    }

    /**
     * Resets rotation, scale, pivot and translation, then sets the vertical translation and alpha.
     * Note that the logic could be overridden to change it.
     */
    public void applyBaseTransform(View page, float position) {
        final float height = page.getHeight();
        final float width = page.getWidth();

        // Every property is reset because pages are reused, and earlier transforms would otherwise
        // persist.
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationX(0);
        // For example, height 400 at position 1 gives a translationY of -400.
        page.setTranslationY(isTranslationDisabled() ? 0 : -height * position);

        if (isFadeEnabled()) {
            // The change is not gradual: pages at or beyond ±1 are fully transparent and all
            // others are fully opaque.
            page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        } else {
            page.setAlpha(1f);
        }
    }

    public boolean isFadeEnabled() {
        return true;
    }

    public boolean isTranslationDisabled() {
        return false;
    }

}
