/*
 * Resolves twelve views of one layout, an AppBarLayout, a RelativeLayout, a FrameLayout, six
 * ImageViews and three TextViews, and keeps them beside its FrameLayout root. inflate builds the
 * tree and passes its root to bind, which fetches each id in a set order and builds the binding
 * through the private constructor only when none is missing. Callers can therefore read every
 * public field without null checks; a layout that lacks one of the ids fails in bind instead.
 */
package net.dravator.topics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.dravator.topics.R;

/**
 * Binding for topic_activity_second_topic, rooted at a FrameLayout. bind sets every field or throws.
 */
public final class TopicActivitySecondTopicBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView titleBg;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView leftBtnNormal;

    @NonNull
    public final ImageView rightBtnNormal;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final ImageView leftBtn;

    @NonNull
    public final ImageView rightBtn;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final FrameLayout ljFragmentTopic;

    @NonNull
    public final ImageView ivPublish;

    /**
     * Reached only from bind, after all twelve lookups have returned non-null views.
     */
    private TopicActivitySecondTopicBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView titleBg, @NonNull TextView titleTv, @NonNull TextView tvTitle, @NonNull ImageView leftBtnNormal, @NonNull ImageView rightBtnNormal, @NonNull RelativeLayout toolbar, @NonNull ImageView leftBtn, @NonNull ImageView rightBtn, @NonNull TextView tvTag, @NonNull FrameLayout ljFragmentTopic, @NonNull ImageView ivPublish) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.titleBg = titleBg;
        this.titleTv = titleTv;
        this.tvTitle = tvTitle;
        this.leftBtnNormal = leftBtnNormal;
        this.rightBtnNormal = rightBtnNormal;
        this.toolbar = toolbar;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.tvTag = tvTag;
        this.ljFragmentTopic = ljFragmentTopic;
        this.ivPublish = ivPublish;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicActivitySecondTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicActivitySecondTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent but never attached by the inflater; addView does
        // that, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.topic_activity_second_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicActivitySecondTopicBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so when one comes back null the break leaves id on that
        // view's id and the message below names it; lookups after the first miss are skipped.
        missingId: {
            id = R.id.app_bar;
            // The result is cast to the declared type at assignment, so a view with this id but
            // another class throws ClassCastException rather than breaking out.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.title_bg;
            ImageView titleBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBg == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // title_tv and tvTitle are distinct ids, and both must be present.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.left_btn_normal;
            ImageView leftBtnNormal = ViewBindings.findChildViewById(rootView, id);
            if (leftBtnNormal == null) {
                break missingId;
            }

            id = R.id.right_btn_normal;
            ImageView rightBtnNormal = ViewBindings.findChildViewById(rootView, id);
            if (rightBtnNormal == null) {
                break missingId;
            }

            id = R.id.toolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.left_btn;
            ImageView leftBtn = ViewBindings.findChildViewById(rootView, id);
            if (leftBtn == null) {
                break missingId;
            }

            id = R.id.right_btn;
            ImageView rightBtn = ViewBindings.findChildViewById(rootView, id);
            if (rightBtn == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.lj_fragment_topic;
            FrameLayout ljFragmentTopic = ViewBindings.findChildViewById(rootView, id);
            if (ljFragmentTopic == null) {
                break missingId;
            }

            // iv_publish is looked up last, so it is only checked once all eleven earlier views
            // exist.
            id = R.id.iv_publish;
            ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
            if (ivPublish == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException when bind receives a view that is not a
            // FrameLayout.
            return new TopicActivitySecondTopicBinding((FrameLayout) rootView, appBar, titleBg, titleTv, tvTitle, leftBtnNormal, rightBtnNormal, toolbar, leftBtn, rightBtn, tvTag, ljFragmentTopic, ivPublish);
        }
        // Turns the id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
