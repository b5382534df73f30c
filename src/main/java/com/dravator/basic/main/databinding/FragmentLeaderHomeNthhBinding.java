/*
 * Wraps the root of the fragment_leader_home_nthh layout, which has no child views bound by id, so
 * bind cannot fail on a missing view. inflate creates the tree and passes it to bind, which just
 * casts the root.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.main.R;

/**
 * Binding for fragment_leader_home_nthh, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class FragmentLeaderHomeNthhBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentLeaderHomeNthhBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLeaderHomeNthhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLeaderHomeNthhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the root itself; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_leader_home_nthh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLeaderHomeNthhBinding bind(@NonNull View rootView) {
        // This cast is the only check made: a root that is not a LinearLayout throws
        // ClassCastException.
        return new FragmentLeaderHomeNthhBinding((LinearLayout) rootView);
    }
}
