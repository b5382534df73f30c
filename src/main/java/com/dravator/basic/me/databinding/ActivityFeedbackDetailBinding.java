/*
 * Gives the feedback detail screen typed access to its views. Both inflate overloads build the
 * activity_feedback_detail tree and pass its root to bind. bind looks up seven views by id in a
 * fixed order, then either builds a binding or throws naming the first id it could not find. The
 * root must be a LinearLayout, because bind casts it without checking.
 */
package com.dravator.basic.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravator.basic.me.R;

/**
 * Holds typed references to the views of the activity_feedback_detail layout. Every field is non-null
 * because bind throws before construction if any required view is absent.
 */
public final class ActivityFeedbackDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RecyclerView recyclerViewImage;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvReplyContain;

    @NonNull
    public final ImageView ivNoReply;

    @NonNull
    public final TextView tvNoReply;

    /**
     * Private, so instances come only from bind, which passes the root and seven views it has
     * already checked for null.
     */
    private ActivityFeedbackDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView recyclerViewImage, @NonNull TextView tvTime, @NonNull TextView tvStatus, @NonNull TextView tvReplyContain, @NonNull ImageView ivNoReply, @NonNull TextView tvNoReply) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.recyclerViewImage = recyclerViewImage;
        this.tvTime = tvTime;
        this.tvStatus = tvStatus;
        this.tvReplyContain = tvReplyContain;
        this.ivNoReply = ivNoReply;
        this.tvNoReply = tvNoReply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent to resolve against, the layout_* attributes on the root are dropped, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so the returned view is the layout's own root, not the
        // parent, which bind needs; the parent only supplies the root's layout params. Attaching
        // is then done by hand, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break id holds the view that was missing.
        int id;
        missingId:
        {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                // Leaves the block at the first missing view, and no later view is looked up.
                break missingId;
            }
            id = R.id.recycler_view_image;
            RecyclerView recyclerViewImage = ViewBindings.findChildViewById(rootView, id);
            // If tv_title is found but recycler_view_image is not, id still holds
            // R.id.recycler_view_image when the throw below runs.
            if (recyclerViewImage == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tv_reply_contain;
            TextView tvReplyContain = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyContain == null) {
                break missingId;
            }
            id = R.id.iv_no_reply;
            ImageView ivNoReply = ViewBindings.findChildViewById(rootView, id);
            if (ivNoReply == null) {
                break missingId;
            }
            id = R.id.tv_no_reply;
            TextView tvNoReply = ViewBindings.findChildViewById(rootView, id);
            if (tvNoReply == null) {
                break missingId;
            }
            // Reached only when all seven lookups returned views; the cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityFeedbackDetailBinding((LinearLayout) rootView, tvTitle, recyclerViewImage, tvTime, tvStatus, tvReplyContain, ivNoReply, tvNoReply);
        }
        // getResourceName turns the int id back into its package:id/entry form, so the message
        // reads like "Missing required view with ID: <package>:id/tv_time".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
