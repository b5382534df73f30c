/*
 * Binds the dialog_gnh_qu_xian layout, a RelativeLayout root holding a RecyclerView and three
 * TextViews. The inflate overloads inflate the layout and hand the root to bind. bind fills the
 * fields one at a time in a fixed order and stops at the first id with no matching view.
 */
package com.dravator.basic.main.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.main.R;

public final class DialogGnhQuXianBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAddToDesk;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after all four lookups have returned a view, so no field is left null.
     */
    private DialogGnhQuXianBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvAddToDesk,
            @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvAddToDesk = tvAddToDesk;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGnhQuXianBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach. The root then has no
        // container layout params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGnhQuXianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout's own root because attach is false here. Any attach is
        // done by hand just below, so bind always receives the RelativeLayout root and not parent.
        View root = inflater.inflate(R.layout.dialog_gnh_qu_xian, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGnhQuXianBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.recycler_view;
            // findChildViewById returns null when no view under rootView has this id. A view of
            // another class would make the cast throw ClassCastException instead.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_add_to_desk;
            TextView tvAddToDesk = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddToDesk == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast is checked only here, after every child lookup has passed. A root that
            // is not a RelativeLayout throws ClassCastException rather than the missing-view
            // exception.
            return new DialogGnhQuXianBinding((RelativeLayout) rootView, recyclerView, tvAddToDesk,
                    tvConfirm, tvTitle);
        }
        // id holds the failing lookup. If tv_confirm is missing, recycler_view and tv_add_to_desk
        // pass, so the message names tv_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
