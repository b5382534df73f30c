package com.dravator.basic.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.me.R;

/**
 * Holds typed references to the views of the activity_binding_street layout (the street and the
 * cottage pick lists): the list and its search field.
 */
public final class ActivityBindingStreetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ListView listView;

    private ActivityBindingStreetBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull ListView listView) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindingStreetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindingStreetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_binding_street, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when a view of the layout is missing. */
    @NonNull
    public static ActivityBindingStreetBinding bind(@NonNull View rootView) {
        int id = R.id.et_search;
        EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (etSearch != null) {
            id = R.id.list_view;
            ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (listView != null) {
                return new ActivityBindingStreetBinding((LinearLayout) rootView, etSearch, listView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
