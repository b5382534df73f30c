/*
 * Binds the fragment_main_gnh layout, a RelativeLayout root, to a CustomTitleBar, an EmptyLayout,
 * an ElasticIndicator in a FrameLayout, a background ImageView and a CpnViewPager. The inflate
 * overloads inflate the layout and call bind. bind checks each id in order and throws with the
 * first missing one; otherwise it builds the binding. mainFragmentRoot is the root itself, not a
 * looked-up child.
 */
package com.dravator.basic.main.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.CpnViewPager;
import com.dravator.basic.main.widget.CustomTitleBar;
import com.dravator.basic.main.widget.ElasticIndicator;

public final class FragmentMainGnhBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomTitleBar customTitleBar;

    @NonNull
    public final EmptyLayout emptyView;

    @NonNull
    public final ElasticIndicator indicator;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final FrameLayout layoutIndicator;

    @NonNull
    public final RelativeLayout mainFragmentRoot;

    @NonNull
    public final CpnViewPager viewPager;

    /**
     * Private; bind is the only caller, and only after every lookup returns a view.
     */
    private FragmentMainGnhBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomTitleBar customTitleBar, @NonNull EmptyLayout emptyView,
            @NonNull ElasticIndicator indicator, @NonNull ImageView ivBg,
            @NonNull FrameLayout layoutIndicator, @NonNull RelativeLayout mainFragmentRoot,
            @NonNull CpnViewPager viewPager) {
        this.rootView = rootView;
        this.customTitleBar = customTitleBar;
        this.emptyView = emptyView;
        this.indicator = indicator;
        this.ivBg = ivBg;
        this.layoutIndicator = layoutIndicator;
        this.mainFragmentRoot = mainFragmentRoot;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainGnhBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no container layout params, ready for the caller to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainGnhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so bind receives the RelativeLayout root; with attach set to true the
        // inflater would return parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_main_gnh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainGnhBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.custom_title_bar;
            // A null result means no descendant of rootView has this id and leads to the throw
            // below. A view of the wrong class throws ClassCastException instead.
            CustomTitleBar customTitleBar = (CustomTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (customTitleBar == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyLayout emptyView = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.indicator;
            ElasticIndicator indicator = (ElasticIndicator) ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.layout_indicator;
            FrameLayout layoutIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutIndicator == null) {
                break missingId;
            }

            // Placed between lookups but leaves id unchanged, so a later failure at view_pager
            // still reports R.id.view_pager. The cast also fails early if the root is not a
            // RelativeLayout.
            RelativeLayout mainFragmentRoot = (RelativeLayout) rootView;

            id = R.id.view_pager;
            CpnViewPager viewPager = (CpnViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentMainGnhBinding((RelativeLayout) rootView, customTitleBar, emptyView,
                    indicator, ivBg, layoutIndicator, mainFragmentRoot, viewPager);
        }
        // For a missing layout_indicator, the four lookups before it pass and the message names
        // layout_indicator.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
