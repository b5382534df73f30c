/*
 * Maps the activity_elder_edition_main layout onto two fields, an entry view and a search bar
 * image, found under the root by bind, which inflate also calls. A missing id stops bind before a
 * binding is made.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.main.R;

/**
 * Binding for activity_elder_edition_main, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class ActivityElderEditionMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so the layout may use any view class for bt_enter without a cast
     * failure.
     */
    @NonNull
    public final View btEnter;

    @NonNull
    public final ImageView ivSearchBar;

    private ActivityElderEditionMainBinding(@NonNull LinearLayout rootView, @NonNull View btEnter, @NonNull ImageView ivSearchBar) {
        this.rootView = rootView;
        this.btEnter = btEnter;
        this.ivSearchBar = ivSearchBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityElderEditionMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityElderEditionMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_elder_edition_main, parent, false);
        // With attachToParent true, parent must not be null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityElderEditionMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order: if bt_enter and iv_search_bar are both absent, the error
            // names bt_enter.
            id = R.id.bt_enter;
            View btEnter = ViewBindings.findChildViewById(rootView, id);
            if (btEnter == null) {
                break missingId;
            }

            id = R.id.iv_search_bar;
            ImageView ivSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchBar == null) {
                break missingId;
            }

            return new ActivityElderEditionMainBinding((LinearLayout) rootView, btEnter, ivSearchBar);
        }
        // getResourceName maps the int id back to its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
