package com.dravator.basic.core.widget.carousel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.carousel.ImageIndicatorAdapter;

/**
 * A carousel's indicator made of thumbnails of its pages in a horizontal row; the current page's
 * thumbnail is highlighted and a tap on a thumbnail tells the listener its position.
 */
public class ImageViewIndicator extends RecyclerView {

    /** Told the position of the tapped thumbnail. */
    public interface OnIndicatorClickListener {
        void onClick(int position);
    }

    private final ImageIndicatorAdapter indicatorAdapter = new ImageIndicatorAdapter();

    public ImageViewIndicator(Context context) {
        this(context, null);
    }

    public ImageViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(indicatorAdapter);
    }

    public void setImageUrlList(List<String> urls) {
        indicatorAdapter.setList(urls);
    }

    public void setSelectedPosition(int position) {
        indicatorAdapter.setSelectedPosition(position);
    }

    public void setOnClickListener(OnIndicatorClickListener listener) {
        indicatorAdapter.setOnItemClickListener((adapter, view, position) -> listener.onClick(position));
    }
}
