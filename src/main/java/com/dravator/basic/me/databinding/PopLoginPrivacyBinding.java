/*
 * Gives typed access to the five views of R.layout.pop_login_privacy, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and optionally attach it to a parent,
 * then pass the root to bind, which looks up each child by ID. It fails on the first absent one
 * and otherwise builds an immutable binding.
 */
package com.dravator.basic.me.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.dravator.basic.me.R;
/**
 * Made only through bind, directly or through inflate; every public field is therefore non-null
 * once an instance exists.
 */
public final class PopLoginPrivacyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnOk;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the checked views as they are; it does no lookup or validation of its own.
     */
    private PopLoginPrivacyBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnOk, @NonNull ImageView ivClose,
            @NonNull TextView tvCancel, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with no parent and no attaching.
     */
    @NonNull
    public static PopLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the layout's own root comes back; attaching, if
        // asked, is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_login_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view's root must be a ConstraintLayout and must contain all five IDs; otherwise
     * this throws ClassCastException or NullPointerException.
     */
    @NonNull
    public static PopLoginPrivacyBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is updated before each lookup, so after a break it names the missing view; for
            // example, if only tv_title is absent, the message ends with its resource name.
            id = R.id.btn_ok;
            MaterialButton btnOk = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five views were found; the root cast here is the check on its
            // type.
            return new PopLoginPrivacyBinding((ConstraintLayout) rootView, btnOk, ivClose,
                    tvCancel, tvContent, tvTitle);
        }
        // Turns the failing integer ID into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
