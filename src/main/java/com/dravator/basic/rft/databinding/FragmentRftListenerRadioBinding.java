/*
 * Gives typed, non-null access to six views of the fragment_rft_listener_radio layout: a
 * ViewPager2 with its TabLayout, an all-channels image, a channel container, a share image and an
 * XYRadioPlayer. inflate creates the layout and passes its root to bind. bind checks the ids in
 * order and either builds the binding or throws naming the first one absent, so callers never see
 * a partly filled binding.
 */
package com.dravator.basic.rft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.dravator.basic.core.widget.media.XYRadioPlayer;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.rft.R;

/**
 * Binding for fragment_rft_listener_radio, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class FragmentRftListenerRadioBinding implements ViewBinding {
    /**
     * Returned by getRoot; it and llChannelContainer are both LinearLayouts but are different
     * views.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tlTabs;

    @NonNull
    public final ImageView ivAllChannel;

    @NonNull
    public final LinearLayout llChannelContainer;

    @NonNull
    public final ImageView ivShare;

    /**
     * Bound as XYRadioPlayer; a view of another class under R.id.audio_player makes bind throw
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final XYRadioPlayer audioPlayer;

    /**
     * Reached only from bind, after all six lookups have succeeded.
     */
    private FragmentRftListenerRadioBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager, @NonNull TabLayout tlTabs, @NonNull ImageView ivAllChannel, @NonNull LinearLayout llChannelContainer, @NonNull ImageView ivShare, @NonNull XYRadioPlayer audioPlayer) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tlTabs = tlTabs;
        this.ivAllChannel = ivAllChannel;
        this.llChannelContainer = llChannelContainer;
        this.ivShare = ivShare;
        this.audioPlayer = audioPlayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRftListenerRadioBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root has no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRftListenerRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false so the return value is the layout's own root, not the parent. A
        // given parent still provides layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.fragment_rft_listener_radio, parent, false);
        if (attachToParent) {
            // A null parent here throws when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRftListenerRadioBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so the throw below reports the one that failed.
        int id;
        missingId: {
            // findChildViewById looks only below the root. viewPager is checked first, so it is
            // the id reported if several are missing.
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tl_tabs;
            TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
            if (tlTabs == null) {
                break missingId;
            }

            id = R.id.iv_all_channel;
            ImageView ivAllChannel = ViewBindings.findChildViewById(rootView, id);
            if (ivAllChannel == null) {
                break missingId;
            }

            id = R.id.ll_channel_container;
            LinearLayout llChannelContainer = ViewBindings.findChildViewById(rootView, id);
            if (llChannelContainer == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.audio_player;
            XYRadioPlayer audioPlayer = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayer == null) {
                break missingId;
            }

            // ClassCastException here if the layout's root is not a LinearLayout.
            return new FragmentRftListenerRadioBinding((LinearLayout) rootView, viewPager, tlTabs, ivAllChannel, llChannelContainer, ivShare, audioPlayer);
        }
        // Yields a package:type/entry name, e.g. a missing share icon gives a message ending in
        // ":id/iv_share".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
