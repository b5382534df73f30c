/*
 * Holds direct references to the three child views of the activity_flash_hot_rank layout, so
 * callers use fields instead of id lookups. Both inflate methods inflate the layout unattached and
 * pass the root to bind. bind looks each child up below the root and builds the binding only when
 * all three are found.
 */
package com.dravator.basic.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.news.R;

/**
 * Binding for activity_flash_hot_rank, rooted at a ConstraintLayout. bind sets every field or throws.
 */
public final class ActivityFlashHotRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivText;

    @NonNull
    public final FrameLayout flFragmentContainer;

    @NonNull
    public final ImageView ivBack;

    private ActivityFlashHotRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivText, @NonNull FrameLayout flFragmentContainer, @NonNull ImageView ivBack) {
        this.rootView = rootView;
        this.ivText = ivText;
        this.flFragmentContainer = flFragmentContainer;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlashHotRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlashHotRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added afterwards, so bind always runs on the
        // layout's own root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_flash_hot_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlashHotRankBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding that view's id, so
        // only the first missing view is reported. For example, if fl_fragment_container is
        // absent, id ends as R.id.fl_fragment_container, iv_back is never looked up, and the
        // message names fl_fragment_container.
        missingId: {
            id = R.id.iv_text;
            ImageView ivText = ViewBindings.findChildViewById(rootView, id);
            if (ivText == null) {
                break missingId;
            }

            id = R.id.fl_fragment_container;
            FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (flFragmentContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new ActivityFlashHotRankBinding((ConstraintLayout) rootView, ivText, flFragmentContainer, ivBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
