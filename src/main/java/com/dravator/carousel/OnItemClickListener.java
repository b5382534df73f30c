package com.dravator.carousel;

/**
 * Told when a carousel page is tapped: the page's item and its position in the data.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
