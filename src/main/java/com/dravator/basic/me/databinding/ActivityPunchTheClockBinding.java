/*
 * Gives typed access to the activity_punch_the_clock layout. inflate creates the tree, and bind
 * fetches the tip text, the Material TabLayout and the ViewPager2 by id, in that order. The first
 * id not found ends the lookups and is reported in a NullPointerException. Otherwise the three
 * views and the LinearLayout root go into a new binding.
 */
package com.dravator.basic.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dravator.basic.me.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds typed references to the views of the activity_punch_the_clock layout. Every field is
 * non-null because bind throws before construction if any required view is absent.
 */
public final class ActivityPunchTheClockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityPunchTheClockBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTip, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tvTip = tvTip;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPunchTheClockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPunchTheClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the layout root is returned, not the parent; attachToParent
        // true then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_punch_the_clock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPunchTheClockBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the message after a break names the failing view, e.g.
        // R.id.tab_layout when tvTip was found and the tab layout was not.
        int id;
        missingId:
        {
            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new ActivityPunchTheClockBinding((LinearLayout) rootView, tvTip, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
