/*
 * Gives typed access to ten child views of fragment_letters_detail: five image views, four text
 * views and a CarouselView. Both inflate overloads inflate the layout without attaching it and
 * then call bind. bind resolves the ten ids in a fixed order and builds the binding only after all
 * of them are found, so a layout missing any of them cannot produce a binding.
 */
package com.dravator.basic.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.news.R;
import com.dravator.carousel.CarouselView;

/**
 * Binding for fragment_letters_detail, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class FragmentLettersDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; it is not one of the ten looked-up views.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivGif;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivAutoPlay;

    @NonNull
    public final TextView tvTimeMd;

    @NonNull
    public final TextView tvTimeY;

    @NonNull
    public final CarouselView carouselView;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvNumAll;

    /**
     * Only bind calls this private constructor, after every lookup has succeeded, so no field is
     * ever null.
     */
    private FragmentLettersDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivGif, @NonNull ImageView ivBg, @NonNull ImageView ivAutoPlay, @NonNull TextView tvTimeMd, @NonNull TextView tvTimeY, @NonNull CarouselView carouselView, @NonNull TextView tvNum, @NonNull TextView tvNumAll) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivGif = ivGif;
        this.ivBg = ivBg;
        this.ivAutoPlay = ivAutoPlay;
        this.tvTimeMd = tvTimeMd;
        this.tvTimeY = tvTimeY;
        this.carouselView = carouselView;
        this.tvNum = tvNum;
        this.tvNumAll = tvNumAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLettersDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the XML are not applied against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLettersDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and added by hand afterwards, so bind receives
        // the layout's own root rather than the parent. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_letters_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLettersDetailBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order and stop at the first miss. With iv_back and iv_more
        // present but iv_gif absent, id ends as R.id.iv_gif, the break skips the remaining seven
        // lookups, and the exception names iv_gif.
        missingId: {
            id = R.id.iv_back;
            // ViewBindings.findChildViewById searches below the root, not the root itself, and
            // returns null rather than throwing when the id is absent.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_gif;
            ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
            if (ivGif == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_auto_play;
            ImageView ivAutoPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoPlay == null) {
                break missingId;
            }

            id = R.id.tv_time_md;
            TextView tvTimeMd = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeMd == null) {
                break missingId;
            }

            id = R.id.tv_time_y;
            TextView tvTimeY = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeY == null) {
                break missingId;
            }

            id = R.id.carousel_view;
            // The view's class is checked only by this assignment. A view of another class under
            // carousel_view fails with a ClassCastException, not the missing-id exception.
            CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
            if (carouselView == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_num_all;
            TextView tvNumAll = ViewBindings.findChildViewById(rootView, id);
            if (tvNumAll == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new FragmentLettersDetailBinding((LinearLayout) rootView, ivBack, ivMore, ivGif, ivBg, ivAutoPlay, tvTimeMd, tvTimeY, carouselView, tvNum, tvNumAll);
        }
        // getResourceName turns the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
