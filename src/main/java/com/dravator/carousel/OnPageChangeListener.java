package com.dravator.carousel;

/**
 * Told when a carousel turns its pages; positions are those of the carousel's items.
 */
public interface OnPageChangeListener {

    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
