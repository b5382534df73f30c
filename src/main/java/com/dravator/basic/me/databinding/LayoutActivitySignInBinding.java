/*
 * Typed handle for layout_activity_sign_in, whose root is a RelativeLayout rather than a
 * LinearLayout. bind looks up four child views by id and exposes the root twice, through getRoot
 * and as rlContainer. A missing view ends the lookups and throws with that view's resource name.
 */
package com.dravator.basic.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravator.basic.me.R;

/**
 * Holds typed references to the views of the layout_activity_sign_in layout. Every field is
 * non-null because bind throws before construction if any required view is absent.
 */
public final class LayoutActivitySignInBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up in bind; the constructor sets it to the root view, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvSignInSituation;

    @NonNull
    public final TextView tvSignIn;

    @NonNull
    public final FrameLayout flMoreSignInActivity;

    @NonNull
    public final RecyclerView rvActivitySignIn;

    /**
     * Takes no rlContainer argument because that field is filled from rootView.
     */
    private LayoutActivitySignInBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSignInSituation, @NonNull TextView tvSignIn,
            @NonNull FrameLayout flMoreSignInActivity, @NonNull RecyclerView rvActivitySignIn) {
        this.rootView = rootView;
        this.rlContainer = rootView;
        this.tvSignInSituation = tvSignInSituation;
        this.tvSignIn = tvSignIn;
        this.flMoreSignInActivity = flMoreSignInActivity;
        this.rvActivitySignIn = rvActivitySignIn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the RelativeLayout root comes back for bind; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_activity_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActivitySignInBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the four lookups, so a break leaves it naming the
        // missing view, e.g. R.id.fl_more_sign_in_activity when the first two were found.
        missingId:
        {
            id = R.id.tv_sign_in_situation;
            TextView tvSignInSituation = ViewBindings.findChildViewById(rootView, id);
            if (tvSignInSituation == null) {
                break missingId;
            }
            id = R.id.tv_sign_in;
            TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
            if (tvSignIn == null) {
                break missingId;
            }
            id = R.id.fl_more_sign_in_activity;
            FrameLayout flMoreSignInActivity = ViewBindings.findChildViewById(rootView, id);
            if (flMoreSignInActivity == null) {
                break missingId;
            }
            id = R.id.rv_activity_sign_in;
            RecyclerView rvActivitySignIn = ViewBindings.findChildViewById(rootView, id);
            if (rvActivitySignIn == null) {
                break missingId;
            }
            // Cast to RelativeLayout; a root of any other type throws ClassCastException here.
            return new LayoutActivitySignInBinding((RelativeLayout) rootView, tvSignInSituation, tvSignIn, flMoreSignInActivity, rvActivitySignIn);
        }
        // getResourceName turns the failing id into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
