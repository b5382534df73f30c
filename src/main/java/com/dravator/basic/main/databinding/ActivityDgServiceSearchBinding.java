/*
 * Maps the activity_dg_service_search layout onto typed fields: a back image, an EditText for the
 * query, a TextView beside it and an EmptyLayout. bind checks the four ids in that order and, on
 * the first miss, throws with that id's name instead of returning a partial binding.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dravator.basic.common.widget.EmptyLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.main.R;

/**
 * Binding for activity_dg_service_search, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class ActivityDgServiceSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final EmptyLayout emptyLayout;

    /**
     * Only bind calls this constructor, after every lookup has returned a view.
     */
    private ActivityDgServiceSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etSearch, @NonNull TextView tvSearch, @NonNull EmptyLayout emptyLayout) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.etSearch = etSearch;
        this.tvSearch = tvSearch;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDgServiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDgServiceSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps parent's layout params on the root;
        // attachToParent then decides whether addView runs.
        View root = inflater.inflate(R.layout.activity_dg_service_search, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; null here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDgServiceSearchBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labelled block skips the return and falls through to the error with id
        // still set to the failed lookup.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.et_search;
            // The assignment casts the generic lookup result, so a view under et_search that is
            // not an EditText throws ClassCastException rather than breaking.
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityDgServiceSearchBinding((LinearLayout) rootView, ivBack, etSearch, tvSearch, emptyLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
