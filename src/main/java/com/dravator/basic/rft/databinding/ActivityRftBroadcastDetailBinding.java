/*
 * Gives typed, non-null access to the ten child views of the broadcast detail layout that the code
 * names: title, player frame, share, back and image views, the volume view and its progress bar,
 * and the state text. inflate creates the layout and passes its root to bind. bind looks up each
 * id in a fixed order, then either builds the binding through the private constructor or stops at
 * the first id it cannot find. getRoot returns the same view that bind received, so the root and
 * every field come from one inflation.
 */
package com.dravator.basic.rft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.rft.R;

/**
 * Binding for activity_rft_broadcast_detail, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class ActivityRftBroadcastDetailBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, whose override narrows ViewBinding's View return
     * type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView flTitleBar;

    @NonNull
    public final FrameLayout flPlayer;

    @NonNull
    public final ImageView ivVideoShare;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBlurBg;

    /**
     * Typed as plain View, so callers get only View methods from it without a cast.
     */
    @NonNull
    public final View volumeView;

    @NonNull
    public final ProgressBar volumeProgressbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvState;

    /**
     * Private, so instances come only from bind, which passes only views it has already checked
     * for null.
     */
    private ActivityRftBroadcastDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView flTitleBar, @NonNull FrameLayout flPlayer, @NonNull ImageView ivVideoShare, @NonNull ImageView ivBack, @NonNull ImageView ivBlurBg, @NonNull View volumeView, @NonNull ProgressBar volumeProgressbar, @NonNull TextView tvTitle, @NonNull ImageView ivImg, @NonNull TextView tvState) {
        this.rootView = rootView;
        this.flTitleBar = flTitleBar;
        this.flPlayer = flPlayer;
        this.ivVideoShare = ivVideoShare;
        this.ivBack = ivBack;
        this.ivBlurBg = ivBlurBg;
        this.volumeView = volumeView;
        this.volumeProgressbar = volumeProgressbar;
        this.tvTitle = tvTitle;
        this.ivImg = ivImg;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRftBroadcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root gets no layout params from a parent and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRftBroadcastDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true. With true, the inflater would return
        // the parent instead of the layout's own root. The parent still supplies layout params,
        // and the view is added by hand below.
        View root = inflater.inflate(R.layout.activity_rft_broadcast_detail, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRftBroadcastDetailBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that was not found.
        int id;
        // Any break leaves the block with id on the failing view and skips the return. Getting
        // through every check builds the binding.
        missingId: {
            id = R.id.fl_title_bar;
            // findChildViewById searches below the root, not the root itself. If the view under
            // this id is of another class, the assignment throws ClassCastException rather than
            // the missing-view exception.
            TextView flTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (flTitleBar == null) {
                break missingId;
            }

            id = R.id.fl_player;
            FrameLayout flPlayer = ViewBindings.findChildViewById(rootView, id);
            if (flPlayer == null) {
                break missingId;
            }

            id = R.id.iv_video_share;
            ImageView ivVideoShare = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoShare == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_blur_bg;
            ImageView ivBlurBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBlurBg == null) {
                break missingId;
            }

            id = R.id.volume_view;
            View volumeView = ViewBindings.findChildViewById(rootView, id);
            if (volumeView == null) {
                break missingId;
            }

            id = R.id.volume_progressbar;
            ProgressBar volumeProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (volumeProgressbar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.ivImg;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityRftBroadcastDetailBinding((LinearLayout) rootView, flTitleBar, flPlayer, ivVideoShare, ivBack, ivBlurBg, volumeView, volumeProgressbar, tvTitle, ivImg, tvState);
        }
        // getResourceName gives the full package:type/entry name. For example, if only fl_player
        // is absent, id still holds R.id.fl_player and the message ends in ":id/fl_player". Only
        // the first absent id in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
