package com.dravator.basic.common.widget.zoom_praise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The praise button: a count with the liked or unliked icon above it. A tap turns the state over
 * and tells the listener ({@link OnLikeListener#liked} or {@link OnLikeListener#unLiked}).
 */
public class LikeButton extends TextView {

    /** Told when a tap turns the button liked or unliked. */
    public interface OnLikeListener {
        void liked(LikeButton button);

        void unLiked(LikeButton button);
    }

    private OnLikeListener onLikeListener;
    private boolean liked;
    private int likeDrawableRes;
    private int unlikeDrawableRes;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setLiked(!liked);
            if (onLikeListener != null) {
                if (liked) {
                    onLikeListener.liked(this);
                } else {
                    onLikeListener.unLiked(this);
                }
            }
        });
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        updateIcon();
    }

    public void setLikeDrawableRes(int likeDrawableRes) {
        this.likeDrawableRes = likeDrawableRes;
        updateIcon();
    }

    public void setUnlikeDrawableRes(int unlikeDrawableRes) {
        this.unlikeDrawableRes = unlikeDrawableRes;
        updateIcon();
    }

    private void updateIcon() {
        setCompoundDrawablesWithIntrinsicBounds(0, liked ? likeDrawableRes : unlikeDrawableRes, 0, 0);
    }
}
