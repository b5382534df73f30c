/*
 * Maps the activity_institutions layout onto two SmartRefreshLayouts, two RecyclerViews and an
 * EmptyLayout, named left and right in pairs. bind looks them up in the order left refresh layout,
 * empty view, right refresh layout, left list, right list, which is not the field pairing, and the
 * first missing id decides the error message; both inflate variants route through bind.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dravator.basic.common.widget.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.main.R;

/**
 * Binding for activity_institutions, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class ActivityInstitutionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayoutLeft;

    @NonNull
    public final EmptyLayout emptyView;

    @NonNull
    public final SmartRefreshLayout refreshLayoutRight;

    @NonNull
    public final RecyclerView recyclerViewLeft;

    @NonNull
    public final RecyclerView recyclerViewRight;

    /**
     * Private; instances come only from bind once all five views are found.
     */
    private ActivityInstitutionsBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayoutLeft, @NonNull EmptyLayout emptyView, @NonNull SmartRefreshLayout refreshLayoutRight, @NonNull RecyclerView recyclerViewLeft, @NonNull RecyclerView recyclerViewRight) {
        this.rootView = rootView;
        this.refreshLayoutLeft = refreshLayoutLeft;
        this.emptyView = emptyView;
        this.refreshLayoutRight = refreshLayoutRight;
        this.recyclerViewLeft = recyclerViewLeft;
        this.recyclerViewRight = recyclerViewRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInstitutionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInstitutionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here; whether the root joins it is decided by
        // attachToParent below.
        View root = inflater.inflate(R.layout.activity_institutions, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInstitutionsBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup leaves this labelled block early, and id still holds that lookup's id
        // for the message after it.
        missingId: {
            id = R.id.refresh_layout_left;
            SmartRefreshLayout refreshLayoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayoutLeft == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.refresh_layout_right;
            SmartRefreshLayout refreshLayoutRight = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayoutRight == null) {
                break missingId;
            }

            id = R.id.recycler_view_left;
            // Example: a layout lacking both empty_view and recycler_view_left fails at the
            // empty_view lookup, so the message names empty_view only.
            RecyclerView recyclerViewLeft = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewLeft == null) {
                break missingId;
            }

            id = R.id.recycler_view_right;
            // A view under this id that is not a RecyclerView fails the assignment cast with
            // ClassCastException instead of breaking.
            RecyclerView recyclerViewRight = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewRight == null) {
                break missingId;
            }

            return new ActivityInstitutionsBinding((LinearLayout) rootView, refreshLayoutLeft, emptyView, refreshLayoutRight, recyclerViewLeft, recyclerViewRight);
        }
        // Resolving the name uses the root's resources, so the message shows the id's full
        // resource name rather than its integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
