/*
 * Gives typed access to ten views of the fragment_government_service layout. Among them are a
 * banner container with a CarouselView2, a service category name and icon, a tool bar with title
 * and search icon, a header background image, an EmptyLayout and a ScrollView. inflate creates the
 * tree and passes the root to bind. bind resolves each id in the order the fields are declared and
 * stops at the first one not found, throwing NullPointerException that carries its resource name.
 * Only a fully resolved set of views reaches the private constructor, so every public field is
 * non-null.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.carousel.CarouselView2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.main.R;

/**
 * Binding for fragment_government_service, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class FragmentGovernmentServiceBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlBannerContainer;

    @NonNull
    public final TextView tvServiceCategoryName;

    @NonNull
    public final ImageView ivServiceCategoryIcon;

    @NonNull
    public final CarouselView2 cvBanner;

    @NonNull
    public final EmptyLayout emptyView;

    @NonNull
    public final LinearLayout llToolBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivHeadBg;

    @NonNull
    public final ScrollView nestScrollView;

    private FragmentGovernmentServiceBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlBannerContainer, @NonNull TextView tvServiceCategoryName, @NonNull ImageView ivServiceCategoryIcon, @NonNull CarouselView2 cvBanner, @NonNull EmptyLayout emptyView, @NonNull LinearLayout llToolBar, @NonNull TextView tvTitle, @NonNull ImageView ivSearch, @NonNull ImageView ivHeadBg, @NonNull ScrollView nestScrollView) {
        this.rootView = rootView;
        this.rlBannerContainer = rlBannerContainer;
        this.tvServiceCategoryName = tvServiceCategoryName;
        this.ivServiceCategoryIcon = ivServiceCategoryIcon;
        this.cvBanner = cvBanner;
        this.emptyView = emptyView;
        this.llToolBar = llToolBar;
        this.tvTitle = tvTitle;
        this.ivSearch = ivSearch;
        this.ivHeadBg = ivHeadBg;
        this.nestScrollView = nestScrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGovernmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the root keeps default layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGovernmentServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is fixed to false here so the call returns the layout root. The optional addView
        // below does the attaching, and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_government_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGovernmentServiceBinding bind(@NonNull View rootView) {
        int id;
        // The label lets each failed check jump straight to the error path with id still naming
        // the view that was sought. With nest_scroll_view missing, for instance, nine lookups pass
        // and the message names nest_scroll_view.
        missingId: {
            id = R.id.rl_banner_container;
            RelativeLayout rlBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlBannerContainer == null) {
                break missingId;
            }

            id = R.id.tv_service_category_name;
            TextView tvServiceCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceCategoryName == null) {
                break missingId;
            }

            id = R.id.iv_service_category_icon;
            ImageView ivServiceCategoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivServiceCategoryIcon == null) {
                break missingId;
            }

            id = R.id.cv_banner;
            CarouselView2 cvBanner = ViewBindings.findChildViewById(rootView, id);
            if (cvBanner == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The six ids from here down are the same ones FragmentSjServiceBinding looks up, in
            // the same order.
            id = R.id.ll_tool_bar;
            LinearLayout llToolBar = ViewBindings.findChildViewById(rootView, id);
            if (llToolBar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_head_bg;
            ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadBg == null) {
                break missingId;
            }

            id = R.id.nest_scroll_view;
            ScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestScrollView == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentGovernmentServiceBinding((LinearLayout) rootView, rlBannerContainer, tvServiceCategoryName, ivServiceCategoryIcon, cvBanner, emptyView, llToolBar, tvTitle, ivSearch, ivHeadBg, nestScrollView);
        }
        // getResourceName converts the int id into its full resource name for the message; it is
        // called only after a lookup has failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
