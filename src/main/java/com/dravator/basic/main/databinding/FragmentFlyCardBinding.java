/*
 * Gives typed access to ten views of the fragment_fly_card layout: a MagicIndicator tab strip, a
 * ViewPager2, four ImageViews and four TextViews. inflate turns the layout into a view tree and
 * passes the root to bind. bind looks each view up by id, in declaration order, and returns a
 * binding only when all ten are present. When a lookup fails it stops there and throws
 * NullPointerException carrying the resource name of that id, so callers never see a partly filled
 * binding.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.main.R;

/**
 * Binding for fragment_fly_card, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class FragmentFlyCardBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot; it is the same view bind received, typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ImageView ivPraise;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivComment;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ViewPager2 viewPager2;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvCommentNum;

    @NonNull
    public final TextView tvPraise;

    @NonNull
    public final TextView tvPraiseNum;

    private FragmentFlyCardBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator magicIndicator, @NonNull ImageView ivPraise, @NonNull ImageView ivShare, @NonNull ImageView ivComment, @NonNull ImageView ivHome, @NonNull ViewPager2 viewPager2, @NonNull TextView tvComment, @NonNull TextView tvCommentNum, @NonNull TextView tvPraise, @NonNull TextView tvPraiseNum) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.ivPraise = ivPraise;
        this.ivShare = ivShare;
        this.ivComment = ivComment;
        this.ivHome = ivHome;
        this.viewPager2 = viewPager2;
        this.tvComment = tvComment;
        this.tvCommentNum = tvCommentNum;
        this.tvPraise = tvPraise;
        this.tvPraiseNum = tvPraiseNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlyCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params. Attaching happens
        // separately, so bind always works on the inflated root itself, not on the parent.
        View root = inflater.inflate(R.layout.fragment_fly_card, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, since addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlyCardBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id still holds the id of the view just sought. With iv_share absent, for
        // example, the magicIndicator and iv_praise lookups succeed, id becomes R.id.iv_share, and
        // the message names that id.
        missingId: {
            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.iv_praise;
            ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
            if (ivPraise == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_comment;
            ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
            if (ivComment == null) {
                break missingId;
            }

            id = R.id.iv_home;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_comment_num;
            TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentNum == null) {
                break missingId;
            }

            id = R.id.tv_praise;
            TextView tvPraise = ViewBindings.findChildViewById(rootView, id);
            if (tvPraise == null) {
                break missingId;
            }

            id = R.id.tv_praise_num;
            TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPraiseNum == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the cast needs a LinearLayout root.
            return new FragmentFlyCardBinding((LinearLayout) rootView, magicIndicator, ivPraise, ivShare, ivComment, ivHome, viewPager2, tvComment, tvCommentNum, tvPraise, tvPraiseNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
