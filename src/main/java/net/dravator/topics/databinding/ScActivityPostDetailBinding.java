/*
 * Gives typed handles to the sc_activity_post_detail views under a ScrollView root: avatar, name,
 * title, content, an image row, and follow and praise labels. inflate builds the tree unattached
 * and passes it to bind. bind resolves the seven ids in field order and stops at the first one it
 * cannot find, throwing with that id's name. Otherwise it returns a binding whose fields are all
 * set.
 */
package net.dravator.topics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.topics.R;

/**
 * Binding for sc_activity_post_detail, rooted at a ScrollView. bind sets every field or throws.
 */
public final class ScActivityPostDetailBinding implements ViewBinding {
    /**
     * The root is held privately and exposed through getRoot, whose return type is narrowed to
     * ScrollView so callers need no cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView groupScIvAvatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    /**
     * llImages is the only container field; the binding holds it but none of its children.
     */
    @NonNull
    public final LinearLayout llImages;

    @NonNull
    public final TextView scFollow;

    @NonNull
    public final TextView scPraise;

    private ScActivityPostDetailBinding(@NonNull ScrollView rootView, @NonNull ImageView groupScIvAvatar, @NonNull TextView tvName, @NonNull TextView tvTitle,
                                        @NonNull TextView tvContent, @NonNull LinearLayout llImages, @NonNull TextView scFollow, @NonNull TextView scPraise) {
        this.rootView = rootView;
        this.groupScIvAvatar = groupScIvAvatar;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.llImages = llImages;
        this.scFollow = scFollow;
        this.scPraise = scPraise;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the root is added to parent at most
        // once, by the addView below.
        View root = inflater.inflate(R.layout.sc_activity_post_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScActivityPostDetailBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order, so the reported id is the first missing one. Without
        // tv_title and sc_praise, the message names tv_title and the later lookups never run.
        missingId: {
            id = R.id.group_sc_iv_avatar;
            ImageView groupScIvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupScIvAvatar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.ll_images;
            LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
            if (llImages == null) {
                break missingId;
            }

            id = R.id.sc_follow;
            // A view with id sc_follow that is not a TextView fails the assignment cast with
            // ClassCastException rather than the missing-view error.
            TextView scFollow = ViewBindings.findChildViewById(rootView, id);
            if (scFollow == null) {
                break missingId;
            }

            id = R.id.sc_praise;
            TextView scPraise = ViewBindings.findChildViewById(rootView, id);
            if (scPraise == null) {
                break missingId;
            }

            return new ScActivityPostDetailBinding((ScrollView) rootView, groupScIvAvatar, tvName, tvTitle, tvContent, llImages, scFollow, scPraise);
        }
        // id holds the failed lookup on reaching here, since only a break leaves the block without
        // returning.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
