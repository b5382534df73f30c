package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The video player of a carousel page: shows the page's cover until the video plays over it.
 */
public class CoverVideoPlayer extends BaseVideoPlayer {
    private ImageView coverImage;

    public CoverVideoPlayer(Context context) {
        super(context);
    }

    public CoverVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the cover at {@code url} into the thumb area. */
    public void loadCoverImage(Context context, String url) {
        Glide.with(context).load(url).into(getThumbImage());
    }

    /** The cover image, created in the thumb area on first use. */
    public ImageView getThumbImage() {
        if (coverImage == null) {
            coverImage = new ImageView(getContext());
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup thumb = mThumbImageViewLayout != null ? mThumbImageViewLayout : this;
            thumb.addView(coverImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return coverImage;
    }

    /** The view that holds the video surface. */
    public View getSurface_container() {
        return mTextureViewGroup;
    }
}
