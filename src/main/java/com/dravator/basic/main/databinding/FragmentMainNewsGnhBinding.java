/*
 * Binds the fragment_main_news_gnh layout, a FrameLayout root, to five child views: a LinearLayout
 * container, a CustomTitleBar, an EmptyLayout, a background ImageView and a ScrollableViewPager.
 * inflate produces the tree and bind fills the fields. bind throws with the first id it cannot
 * find, so a returned binding has all five views.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.CustomTitleBar;
import com.dravator.carousel.ScrollableViewPager;

public final class FragmentMainNewsGnhBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CustomTitleBar customTitleBar;

    @NonNull
    public final EmptyLayout emptyView;

    @NonNull
    public final ImageView ivBgHomeTop;

    @NonNull
    public final ScrollableViewPager viewPager;

    /**
     * Called only from bind once every lookup has passed, which keeps all fields non-null.
     */
    private FragmentMainNewsGnhBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
            @NonNull CustomTitleBar customTitleBar, @NonNull EmptyLayout emptyView,
            @NonNull ImageView ivBgHomeTop, @NonNull ScrollableViewPager viewPager) {
        this.rootView = rootView;
        this.container = container;
        this.customTitleBar = customTitleBar;
        this.emptyView = emptyView;
        this.ivBgHomeTop = ivBgHomeTop;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainNewsGnhBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainNewsGnhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the FrameLayout root, not parent, reaches bind. A true attachToParent
        // then needs a non-null parent for parent.addView.
        View root = inflater.inflate(R.layout.fragment_main_news_gnh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainNewsGnhBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.container;
            // The container id must name a LinearLayout, or the cast throws ClassCastException
            // before any null check.
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.custom_title_bar;
            CustomTitleBar customTitleBar = (CustomTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (customTitleBar == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyLayout emptyView = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.iv_bg_home_top;
            ImageView ivBgHomeTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBgHomeTop == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ScrollableViewPager viewPager = (ScrollableViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after all five child lookups succeeded.
            return new FragmentMainNewsGnhBinding((FrameLayout) rootView, container, customTitleBar,
                    emptyView, ivBgHomeTop, viewPager);
        }
        // If iv_bg_home_top is missing, container, custom_title_bar and empty_view pass, and the
        // message names iv_bg_home_top.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
