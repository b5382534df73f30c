/*
 * Wraps the inflated activity_plate_detail tree for typed access. inflate reads the layout and
 * hands the result to bind, which treats the root itself as the container, so no child lookup
 * happens and getRoot and flContainer return the same FrameLayout.
 */
package net.dravator.topics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dravator.topics.R;

/**
 * Binding for activity_plate_detail, whose root is the FrameLayout flContainer.
 */
public final class ActivityPlateDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    private ActivityPlateDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlateDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlateDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the parent, when given, only
        // supplies layout params; attaching is left to the addView below.
        View root = inflater.inflate(R.layout.activity_plate_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlateDetailBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails this cast with ClassCastException.
        FrameLayout flContainer = (FrameLayout) rootView;
        return new ActivityPlateDetailBinding(flContainer, flContainer);
    }
}
