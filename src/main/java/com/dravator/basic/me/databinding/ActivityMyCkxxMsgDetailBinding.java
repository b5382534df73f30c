/*
 * Maps the activity_my_ckxx_msg_detail layout to fields. inflate builds the tree, and bind looks
 * up tv_check, tvContent, tv_time and tvTitle in that order. The private constructor only receives
 * views already checked for null. The first missing id stops the lookups and becomes part of the
 * thrown message.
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
import com.dravator.basic.me.R;

/**
 * Holds typed references to the views of the activity_my_ckxx_msg_detail layout. Every field is
 * non-null because bind throws before construction if any required view is absent.
 */
public final class ActivityMyCkxxMsgDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCheck;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ActivityMyCkxxMsgDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCheck, @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCheck = tvCheck;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyCkxxMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyCkxxMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated root, which bind needs. A
        // given parent only supplies layout params, and attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_my_ckxx_msg_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyCkxxMsgDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_check;
            TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvCheck == null) {
                break missingId;
            }
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            // tvTitle is the last lookup, so the binding is built only after all four views are
            // found; with tvTitle absent, id is R.id.tvTitle when the block is left.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast throws ClassCastException unless the layout's root is a LinearLayout.
            return new ActivityMyCkxxMsgDetailBinding((LinearLayout) rootView, tvCheck, tvContent, tvTime, tvTitle);
        }
        // getResourceName turns the failing int id back into its package:id/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
