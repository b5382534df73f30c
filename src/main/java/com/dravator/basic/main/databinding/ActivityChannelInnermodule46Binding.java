/*
 * Maps the activity_channel_innermodule46 layout onto typed fields: two ImageViews, a ViewPager, a
 * plain View and a MagicIndicator. inflate builds the tree and hands its root to bind, which finds
 * the five views by id in field order and gives up at the first one it cannot find, so a binding
 * object exists only with all of them present.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.main.R;

/**
 * Binding for activity_channel_innermodule46, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class ActivityChannelInnermodule46Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ViewPager vpContent;

    @NonNull
    public final View empty;

    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Private, so bind is the only way to build an instance, and each field has already passed its
     * null check.
     */
    private ActivityChannelInnermodule46Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivAvatar, @NonNull ViewPager vpContent, @NonNull View empty, @NonNull MagicIndicator magicIndicator) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivAvatar = ivAvatar;
        this.vpContent = vpContent;
        this.empty = empty;
        this.magicIndicator = magicIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChannelInnermodule46Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChannelInnermodule46Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_channel_innermodule46, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChannelInnermodule46Binding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.iv_back;
            // findChildViewById searches below the root, not the root itself; with iv_back and
            // vp_content both absent, the break happens here and the error names iv_back without
            // the rest being tried.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            id = R.id.empty;
            View empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.magicIndicator;
            // The generic result is cast to MagicIndicator on assignment, so a view of another
            // class under this id throws ClassCastException instead of taking the break.
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            return new ActivityChannelInnermodule46Binding((LinearLayout) rootView, ivBack, ivAvatar, vpContent, empty, magicIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException whose message ends with the resource name
        // from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
