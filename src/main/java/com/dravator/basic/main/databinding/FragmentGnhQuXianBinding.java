/*
 * Binds the fragment_gnh_qu_xian layout, a ConstraintLayout root, to ten child views. Among them
 * are an EmptyLayout, a MagicIndicator2 over a CpnViewPager, and several TextViews and an
 * ImageView. Both inflate paths end in bind, which checks every child by id in sequence and builds
 * the binding only if none is missing. Otherwise it throws with the resource name of the first id
 * that failed.
 */
package com.dravator.basic.main.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.CpnViewPager;
import com.dravator.basic.main.widget.MagicIndicator2;

public final class FragmentGnhQuXianBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final EmptyLayout emptyView;

    @NonNull
    public final ImageView ivWeather;

    @NonNull
    public final MagicIndicator2 magicIndicatorContent;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvWeather;

    @NonNull
    public final TextView tvWeatherLocation;

    @NonNull
    public final CpnViewPager viewPager;

    /**
     * Plain View with no cast in bind, so any view class with id view_top_bg is accepted.
     */
    @NonNull
    public final View viewTopBg;

    /**
     * Reached only from bind after the ten lookups succeed, so every field is filled.
     */
    private FragmentGnhQuXianBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull EmptyLayout emptyView,
            @NonNull ImageView ivWeather, @NonNull MagicIndicator2 magicIndicatorContent,
            @NonNull TextView tvLocation, @NonNull TextView tvSearch, @NonNull TextView tvWeather,
            @NonNull TextView tvWeatherLocation, @NonNull CpnViewPager viewPager,
            @NonNull View viewTopBg) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.emptyView = emptyView;
        this.ivWeather = ivWeather;
        this.magicIndicatorContent = magicIndicatorContent;
        this.tvLocation = tvLocation;
        this.tvSearch = tvSearch;
        this.tvWeather = tvWeather;
        this.tvWeatherLocation = tvWeatherLocation;
        this.viewPager = viewPager;
        this.viewTopBg = viewTopBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGnhQuXianBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root is returned detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true requires a non-null parent, since the view is added with
     * parent.addView.
     */
    @NonNull
    public static FragmentGnhQuXianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the ConstraintLayout root, not parent, which is the
        // view bind expects. The optional add follows.
        View root = inflater.inflate(R.layout.fragment_gnh_qu_xian, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGnhQuXianBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.cl_container;
            // Searches only beneath rootView, so a cl_container id on the root itself would not
            // match and bind would throw.
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyLayout emptyView = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.iv_weather;
            ImageView ivWeather = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWeather == null) {
                break missingId;
            }

            id = R.id.magic_indicator_content;
            // MagicIndicator2 and CpnViewPager are project widgets. The layout must declare
            // exactly these classes, or a subclass, for the casts to pass.
            MagicIndicator2 magicIndicatorContent = (MagicIndicator2) ViewBindings.findChildViewById(rootView, id);
            if (magicIndicatorContent == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_weather;
            TextView tvWeather = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeather == null) {
                break missingId;
            }

            id = R.id.tv_weather_location;
            TextView tvWeatherLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherLocation == null) {
                break missingId;
            }

            // The view_pager id is cast to CpnViewPager here, while fragment_child_channel_gnh
            // casts the same id to ScrollableViewPager. Each layout decides which class is valid.
            id = R.id.view_pager;
            CpnViewPager viewPager = (CpnViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.view_top_bg;
            View viewTopBg = ViewBindings.findChildViewById(rootView, id);
            if (viewTopBg == null) {
                break missingId;
            }

            // The root cast is the last check; a non-ConstraintLayout root throws
            // ClassCastException after all children were found.
            return new FragmentGnhQuXianBinding((ConstraintLayout) rootView, clContainer, emptyView,
                    ivWeather, magicIndicatorContent, tvLocation, tvSearch, tvWeather,
                    tvWeatherLocation, viewPager, viewTopBg);
        }
        // id names the failing lookup. If tv_search is missing, the five lookups before it pass
        // and the message names tv_search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
