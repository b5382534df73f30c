/*
 * Gives typed access to six views of the fragment_dg_service layout: a container, three text
 * views, a RecyclerView and an EmptyLayout. Callers get a binding through inflate, which creates
 * the tree and delegates to bind, or by calling bind on an existing root. bind resolves the ids in
 * a fixed order and stops at the first one absent, throwing NullPointerException with that id's
 * resource name, so a returned binding has all fields non-null.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dravator.basic.common.widget.EmptyLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.main.R;

/**
 * Binding for fragment_dg_service, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class FragmentDgServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvEditService;

    @NonNull
    public final TextView tvBackHome;

    @NonNull
    public final RecyclerView rvHomeService;

    @NonNull
    public final EmptyLayout emptyView;

    private FragmentDgServiceBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlContainer, @NonNull TextView tvSearch, @NonNull TextView tvEditService, @NonNull TextView tvBackHome, @NonNull RecyclerView rvHomeService, @NonNull EmptyLayout emptyView) {
        this.rootView = rootView;
        this.rlContainer = rlContainer;
        this.tvSearch = tvSearch;
        this.tvEditService = tvEditService;
        this.tvBackHome = tvBackHome;
        this.rvHomeService = rvHomeService;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDgServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form for a root with no parent and no attachment; no layout params from a parent
        // are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDgServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while inflating with attach false lets the inflater derive the root's
        // layout params from parent without adding it; the root is added only below, when
        // requested.
        View root = inflater.inflate(R.layout.fragment_dg_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDgServiceBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the view being sought, so the
        // exception below names the first missing view in this order: rl_container, tv_search,
        // tv_edit_service, tv_back_home, rv_home_service, empty_view.
        missingId: {
            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_edit_service;
            TextView tvEditService = ViewBindings.findChildViewById(rootView, id);
            if (tvEditService == null) {
                break missingId;
            }

            id = R.id.tv_back_home;
            TextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
            if (tvBackHome == null) {
                break missingId;
            }

            id = R.id.rv_home_service;
            RecyclerView rvHomeService = ViewBindings.findChildViewById(rootView, id);
            if (rvHomeService == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The cast requires the root view to be a LinearLayout.
            return new FragmentDgServiceBinding((LinearLayout) rootView, rlContainer, tvSearch, tvEditService, tvBackHome, rvHomeService, emptyView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
