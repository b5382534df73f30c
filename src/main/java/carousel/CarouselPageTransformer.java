package carousel;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Draws the pages of a peeking carousel: the current page at full size, a neighbour smaller the
 * farther it stands from the centre (down to {@link #MIN_SCALE} one page away). Type 1 (the
 * default, for one or two items) shrinks the neighbours' height only; type 2 (three or more items,
 * neighbours on both sides) shrinks them whole.
 */
public class CarouselPageTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    private final int type;

    public CarouselPageTransformer() {
        this(1);
    }

    public CarouselPageTransformer(int type) {
        this.type = type;
    }

    @Override
    public void transformPage(View page, float position) {
        float scale = 1f - Math.min(1f, Math.abs(position)) * (1f - MIN_SCALE);
        page.setScaleY(scale);
        if (type == 2) {
            page.setScaleX(scale);
        }
    }
}
