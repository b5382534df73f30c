/*
 * Maps the activity_short_video_channel_home layout onto a RecyclerView, a FrameLayout header, two
 * ImageViews and a TextView. inflate produces the tree and hands the root to bind, which looks up
 * the five ids in field order and returns a binding only when each of them resolves; the first
 * missing id becomes the message of a NullPointerException.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.main.R;

/**
 * Binding for activity_short_video_channel_home, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class ActivityShortVideoChannelHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout headerLayout;

    @NonNull
    public final ImageView closePageIv;

    @NonNull
    public final TextView channelNameTv;

    @NonNull
    public final ImageView channelLogoIv;

    /**
     * Private; bind calls it only after every lookup has produced a view.
     */
    private ActivityShortVideoChannelHomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull FrameLayout headerLayout, @NonNull ImageView closePageIv, @NonNull TextView channelNameTv, @NonNull ImageView channelLogoIv) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.closePageIv = closePageIv;
        this.channelNameTv = channelNameTv;
        this.channelLogoIv = channelLogoIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShortVideoChannelHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShortVideoChannelHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params; addView below does any attaching.
        View root = inflater.inflate(R.layout.activity_short_video_channel_home, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShortVideoChannelHomeBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the most recent lookup, so a break from this block reports exactly the id that
        // failed.
        missingId: {
            id = R.id.recyclerView;
            // findChildViewById looks only below rootView; with recyclerView and channelNameTv
            // both missing, the break happens at this first lookup and channelNameTv is never
            // checked.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.header_layout;
            FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.close_page_iv;
            ImageView closePageIv = ViewBindings.findChildViewById(rootView, id);
            if (closePageIv == null) {
                break missingId;
            }

            id = R.id.channelNameTv;
            // The assignment casts the generic lookup result, so a channelNameTv view that is not
            // a TextView throws ClassCastException.
            TextView channelNameTv = ViewBindings.findChildViewById(rootView, id);
            if (channelNameTv == null) {
                break missingId;
            }

            id = R.id.channel_logo_iv;
            ImageView channelLogoIv = ViewBindings.findChildViewById(rootView, id);
            if (channelLogoIv == null) {
                break missingId;
            }

            return new ActivityShortVideoChannelHomeBinding((LinearLayout) rootView, recyclerView, headerLayout, closePageIv, channelNameTv, channelLogoIv);
        }
        // Uses rootView's resources to turn the id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
