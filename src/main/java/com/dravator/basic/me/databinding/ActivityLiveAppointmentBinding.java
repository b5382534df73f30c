/*
 * Binds the activity_live_appointment layout. inflate builds the tree and hands the root to bind.
 * bind looks up the SlidingTabLayout and then the ViewPager by id, and either wraps them with the
 * LinearLayout root or throws with the name of the first id it could not find.
 */
package com.dravator.basic.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dravator.basic.me.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Holds typed references to the views of the activity_live_appointment layout. Every field is non-null
 * because bind throws before construction if any required view is absent.
 */
public final class ActivityLiveAppointmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private ActivityLiveAppointmentBinding(@NonNull LinearLayout rootView, @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root itself rather than the
        // parent. The parent only supplies layout params, and the optional attach follows by hand,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_live_appointment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveAppointmentBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the return and goes to the throw with id still
        // set to the failed lookup, e.g. R.id.viewPager when only the tab layout was found.
        missingId:
        {
            id = R.id.tab_layout;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast assumes the layout's top view is a LinearLayout; any other type throws
            // ClassCastException here.
            return new ActivityLiveAppointmentBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
