/*
 * Scales and shifts ViewPager2 pages by their distance from the center. Scale falls linearly from
 * 1 at position 0 to minScale at ±1 and beyond. translationX is built from translationFactor, the
 * scale shrink and the page width, and elevation is (2 - |position|) * 10.
 */
package app.carousel;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ScalePageTransformer implements ViewPager2.PageTransformer {

    public final float minScale;
    public final float translationFactor;

    public ScalePageTransformer(float minScale, float translationFactor) {
        this.minScale = minScale;
        this.translationFactor = translationFactor;
    }

    @Override
    public void transformPage(View page, float position) {
        float pageWidth = page.getWidth();
        // A page not yet laid out has width 0 and is left untouched until a later call.
        if (pageWidth == 0f) return;

        float absPosition = Math.abs(position);
        float clampedPosition = Math.max(-1f, Math.min(1f, position));

        // 缩放
        float absPosition0To1 = Math.abs(clampedPosition);
        if (absPosition0To1 >= 1f) {
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        } else {
            float scaleValue = 1 - (1 - minScale) * absPosition0To1;
            page.setScaleX(scaleValue);
            page.setScaleY(scaleValue);
        }

        page.setAlpha(1);

        float shrink = 1 - page.getScaleX();
        if (clampedPosition <= 0f) clampedPosition *= translationFactor;
        else {
            clampedPosition *= translationFactor;
            //调整两个item间侧边item的间距
            clampedPosition += pageWidth * shrink;
        }
        //调整第一个item和第二个item的距离
        clampedPosition -= (position + shrink / 2) * pageWidth;
        // Example with width 100, minScale 0.8, translationFactor 0.2 and position 0.5: scale is
        // 0.9 and shrink 0.1, then 0.5*0.2 + 100*0.1 = 10.1, minus (0.5 + 0.05)*100 = 55, which
        // gives -44.9.
        page.setTranslationX(clampedPosition);
        // Z轴阴影
        page.setElevation((2 - absPosition) * 10f);
    }
}
