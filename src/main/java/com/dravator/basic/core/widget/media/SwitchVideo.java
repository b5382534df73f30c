package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The inline video player of a fly card: shows the card's cover with a play mark until the video
 * plays, and can hand its video to the full-screen detail page and take it back
 * ({@link #restoreSurface()} puts the video surface back in this player).
 */
public class SwitchVideo extends CoverVideoPlayer {
    private ImageView ivPlayThumb;

    public SwitchVideo(Context context) {
        super(context);
    }

    public SwitchVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The play mark over the cover, created on first use. */
    public ImageView getIvPlayThumb() {
        if (ivPlayThumb == null) {
            ivPlayThumb = new ImageView(getContext());
            addView(ivPlayThumb, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return ivPlayThumb;
    }

    /** Loads the cover at {@code url}, showing {@code placeholderRes} until it comes (and when it fails). */
    public void loadCoverImage(String url, int placeholderRes) {
        Glide.with(getContext()).load(url).placeholder(placeholderRes).error(placeholderRes).into(getThumbImage());
    }

    /** Puts the video surface back in this player after another player showed the video. */
    public void restoreSurface() {
        addTextureView();
    }
}
