package app.carousel;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Lays the pages of a vertical card pager as a stack: the current card at full size, the cards
 * after it shrunk a little and pulled up behind it, a card leaving upwards fading out.
 */
public class CardPageTransformer implements ViewPager2.PageTransformer {
    private static final float SCALE_STEP = 0.05f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0f) {
            page.setTranslationY(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setAlpha(Math.max(0f, 1f + position));
            page.setTranslationZ(0f);
        } else {
            float scale = 1f - SCALE_STEP * position;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f);
            // Pull the card back up under the current one so only its lower edge shows.
            page.setTranslationY(-page.getHeight() * position + page.getHeight() * SCALE_STEP * position);
            page.setTranslationZ(-position);
        }
    }
}
