/*
 * Binds the fragment_child_channel_gnh layout, whose root is a FrameLayout, to eleven typed child
 * views. These include an EmptyLayout, a MotionLayout, a RecyclerView, a MagicIndicator inside a
 * RelativeLayout container, and a ScrollableViewPager. inflate builds the view tree and passes its
 * root to bind. bind looks up the children in a fixed order, casts each to its field type, and
 * stops at the first absent id by throwing with that id's resource name. A binding therefore
 * exists only when all eleven views were found, and every field stays fixed for the binding's
 * lifetime.
 */
package com.dravator.basic.main.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.main.R;
import com.dravator.carousel.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentChildChannelGnhBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EmptyLayout emptyView;

    @NonNull
    public final RelativeLayout flMagicIndicatorContainer;

    @NonNull
    public final ImageView ivBgHomeTop;

    @NonNull
    public final ImageView ivNavigation;

    @NonNull
    public final LinearLayout llChildChannelNavigation;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final RecyclerView recyclerViewChildChannel;

    @NonNull
    public final TextView tvNavigation;

    @NonNull
    public final ScrollableViewPager viewPager;

    private FragmentChildChannelGnhBinding(@NonNull FrameLayout rootView,
            @NonNull EmptyLayout emptyView, @NonNull RelativeLayout flMagicIndicatorContainer,
            @NonNull ImageView ivBgHomeTop, @NonNull ImageView ivNavigation,
            @NonNull LinearLayout llChildChannelNavigation, @NonNull LinearLayout llContent,
            @NonNull MagicIndicator magicIndicator, @NonNull MotionLayout motionLayout,
            @NonNull RecyclerView recyclerViewChildChannel, @NonNull TextView tvNavigation,
            @NonNull ScrollableViewPager viewPager) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.flMagicIndicatorContainer = flMagicIndicatorContainer;
        this.ivBgHomeTop = ivBgHomeTop;
        this.ivNavigation = ivNavigation;
        this.llChildChannelNavigation = llChildChannelNavigation;
        this.llContent = llContent;
        this.magicIndicator = magicIndicator;
        this.motionLayout = motionLayout;
        this.recyclerViewChildChannel = recyclerViewChildChannel;
        this.tvNavigation = tvNavigation;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChildChannelGnhBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root carries no container layout params; a fragment usually
        // returns getRoot() from its view-creation callback instead.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false, because parent.addView runs when it
     * is true.
     */
    @NonNull
    public static FragmentChildChannelGnhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is kept false so the inflater returns the FrameLayout root, which bind needs. The
        // add to parent happens separately below.
        View root = inflater.inflate(R.layout.fragment_child_channel_gnh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChildChannelGnhBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.empty_view;
            // Lookups run in this order, and a failure skips every later one. If empty_view is
            // missing, nothing else is checked, even if other views are missing too.
            EmptyLayout emptyView = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.fl_magic_indicator_container;
            RelativeLayout flMagicIndicatorContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (flMagicIndicatorContainer == null) {
                break missingId;
            }

            id = R.id.iv_bg_home_top;
            ImageView ivBgHomeTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBgHomeTop == null) {
                break missingId;
            }

            // Ids are used exactly as the layout spells them. Some are camelCase, such as
            // ivNavigation, motionLayout and tvNavigation, and others are snake_case; a field name
            // does not always match its id in form.
            id = R.id.ivNavigation;
            ImageView ivNavigation = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNavigation == null) {
                break missingId;
            }

            id = R.id.ll_child_channel_navigation;
            LinearLayout llChildChannelNavigation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llChildChannelNavigation == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.motionLayout;
            // The cast needs the view with id motionLayout to be a MotionLayout or a subclass of
            // it, or a ClassCastException ends bind.
            MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
            if (motionLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view_child_channel;
            RecyclerView recyclerViewChildChannel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewChildChannel == null) {
                break missingId;
            }

            id = R.id.tvNavigation;
            TextView tvNavigation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNavigation == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // The view_pager id must resolve to a ScrollableViewPager here. Another layout may
            // reuse view_pager with a different pager class.
            ScrollableViewPager viewPager = (ScrollableViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView is cast to FrameLayout only at this point. A root of another type throws
            // ClassCastException, and only after all eleven child lookups have passed.
            return new FragmentChildChannelGnhBinding((FrameLayout) rootView, emptyView,
                    flMagicIndicatorContainer, ivBgHomeTop, ivNavigation, llChildChannelNavigation,
                    llContent, magicIndicator, motionLayout, recyclerViewChildChannel, tvNavigation,
                    viewPager);
        }
        // For a missing motionLayout, the seven lookups before it pass, id is R.id.motionLayout at
        // the break, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
