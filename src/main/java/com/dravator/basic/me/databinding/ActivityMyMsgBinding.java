/*
 * Wraps the activity_my_msg layout, which exposes no child views, so the binding holds only its
 * LinearLayout root and bind has no missing-view case.
 */
package com.dravator.basic.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravator.basic.me.R;

/**
 * Holds typed references to the views of the activity_my_msg layout. Every field is non-null
 * because bind throws before construction if any required view is absent.
 */
public final class ActivityMyMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivityMyMsgBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the root itself is returned; attaching is done by
        // hand and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyMsgBinding bind(@NonNull View rootView) {
        // No lookups are made; the only check is the cast, which throws ClassCastException if the
        // given view is not a LinearLayout.
        return new ActivityMyMsgBinding((LinearLayout) rootView);
    }
}
