/*
 * Gives typed, non-null access to six views of the fragment_rft_listener_radio_mas layout. A
 * FrameLayout for a player comes first, then a ViewPager2 with its TabLayout, an all-channels
 * image, a channel container and a share image. inflate creates the layout and passes its root to
 * bind. bind checks the ids in that order and either builds the binding through the private
 * constructor or throws naming the first id it cannot find.
 */
package com.dravator.basic.rft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.rft.R;

/**
 * Binding for fragment_rft_listener_radio_mas, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class FragmentRftListenerRadioMasBinding implements ViewBinding {
    /**
     * Private; getRoot returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A plain FrameLayout, so any player placed here is added at run time by the caller rather
     * than bound.
     */
    @NonNull
    public final FrameLayout flPlayer;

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
     * Private; bind is the only caller, and it passes only views that were found.
     */
    private FragmentRftListenerRadioMasBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPlayer, @NonNull ViewPager2 viewPager, @NonNull TabLayout tlTabs, @NonNull ImageView ivAllChannel, @NonNull LinearLayout llChannelContainer, @NonNull ImageView ivShare) {
        this.rootView = rootView;
        this.flPlayer = flPlayer;
        this.viewPager = viewPager;
        this.tlTabs = tlTabs;
        this.ivAllChannel = ivAllChannel;
        this.llChannelContainer = llChannelContainer;
        this.ivShare = ivShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRftListenerRadioMasBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRftListenerRadioMasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the result the layout's own root; a given parent still supplies layout
        // params before the manual add below.
        View root = inflater.inflate(R.layout.fragment_rft_listener_radio_mas, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRftListenerRadioMasBinding bind(@NonNull View rootView) {
        // After a break, this is the id whose lookup returned null.
        int id;
        missingId: {
            // fl_player is checked first, so it is the one named when several ids are missing.
            id = R.id.fl_player;
            // A view of another class under this id makes the assignment throw ClassCastException.
            FrameLayout flPlayer = ViewBindings.findChildViewById(rootView, id);
            if (flPlayer == null) {
                break missingId;
            }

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

            // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
            return new FragmentRftListenerRadioMasBinding((LinearLayout) rootView, flPlayer, viewPager, tlTabs, ivAllChannel, llChannelContainer, ivShare);
        }
        // Gives names such as "<package>:id/tl_tabs" when the tab layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
