/*
 * Gives typed access to the FrameLayout container, top background image and RecyclerView of the
 * fragment_leader_home layout. inflate builds the tree and calls bind. bind checks container,
 * iv_bg_top and rv_top_news in that order and throws NullPointerException naming the first absent
 * id, so a returned binding has all three fields set.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.main.R;

/**
 * Binding for fragment_leader_home, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class FragmentLeaderHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView ivBgTop;

    @NonNull
    public final RecyclerView rvTopNews;

    private FragmentLeaderHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull ImageView ivBgTop, @NonNull RecyclerView rvTopNews) {
        this.rootView = rootView;
        this.container = container;
        this.ivBgTop = ivBgTop;
        this.rvTopNews = rvTopNews;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLeaderHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the returned view is the layout root. addView below
        // attaches it only on request and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_leader_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLeaderHomeBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view under lookup; a break leaves it pointing at the missing one for the
        // message below.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_bg_top;
            ImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
            if (ivBgTop == null) {
                break missingId;
            }

            id = R.id.rv_top_news;
            RecyclerView rvTopNews = ViewBindings.findChildViewById(rootView, id);
            if (rvTopNews == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout root is not a LinearLayout.
            return new FragmentLeaderHomeBinding((LinearLayout) rootView, container, ivBgTop, rvTopNews);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
