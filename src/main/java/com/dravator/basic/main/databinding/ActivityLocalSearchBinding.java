/*
 * Maps the activity_local_search layout onto three TextViews and an EmptyLayout. inflate hands its
 * root to bind, which looks up iv_clear_search_text, et_search, tv_search and emptyLayout in that
 * order and builds the binding only when all four exist, else throws naming the first one missing.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dravator.basic.common.widget.EmptyLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.main.R;

/**
 * Binding for activity_local_search, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class ActivityLocalSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed TextView, so the view under iv_clear_search_text must be a TextView or a subclass, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final TextView ivClearSearchText;

    /**
     * A TextView field also accepts an EditText in the layout, since EditText extends TextView;
     * callers then see only TextView methods without a cast.
     */
    @NonNull
    public final TextView etSearch;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final EmptyLayout emptyLayout;

    private ActivityLocalSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView ivClearSearchText, @NonNull TextView etSearch, @NonNull TextView tvSearch, @NonNull EmptyLayout emptyLayout) {
        this.rootView = rootView;
        this.ivClearSearchText = ivClearSearchText;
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
    public static ActivityLocalSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params to the root; attaching happens only through the addView
        // below.
        View root = inflater.inflate(R.layout.activity_local_search, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalSearchBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the return, and id still names the lookup that
        // came back null.
        missingId: {
            id = R.id.iv_clear_search_text;
            TextView ivClearSearchText = ViewBindings.findChildViewById(rootView, id);
            if (ivClearSearchText == null) {
                break missingId;
            }

            id = R.id.et_search;
            TextView etSearch = ViewBindings.findChildViewById(rootView, id);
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

            // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new ActivityLocalSearchBinding((LinearLayout) rootView, ivClearSearchText, etSearch, tvSearch, emptyLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
