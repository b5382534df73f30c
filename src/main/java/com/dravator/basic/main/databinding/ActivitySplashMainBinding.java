/*
 * Ties the activity_splash_main layout to typed references for its views. Both inflate overloads
 * end in bind, which finds each child under the inflated root by id, casts it to its widget type,
 * and either builds the binding or throws with the first id it could not find. The constructor
 * runs only after every lookup succeeds, so each public field holds a view from then on. The root
 * is a RelativeLayout and also serves as rootLayout.
 */
package com.dravator.basic.main.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.basic.common.widget.NoScrollViewPager;
import com.dravator.basic.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySplashMainBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind passes the same object as rootLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MagicIndicator magicIndicatorMain;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final View tabGradientDivider;

    @NonNull
    public final ImageView viewAcr;

    @NonNull
    public final ImageView viewAcrEerduosi;

    @NonNull
    public final View viewAcrShadow;

    @NonNull
    public final View viewAcrShadowEerduosi;

    @NonNull
    public final NoScrollViewPager viewPagerMain;

    /**
     * Private, so bind is the only way to build a binding, and bind calls it only after all seven
     * child lookups have passed.
     */
    private ActivitySplashMainBinding(@NonNull RelativeLayout rootView,
            @NonNull MagicIndicator magicIndicatorMain, @NonNull RelativeLayout rootLayout,
            @NonNull View tabGradientDivider, @NonNull ImageView viewAcr,
            @NonNull ImageView viewAcrEerduosi, @NonNull View viewAcrShadow,
            @NonNull View viewAcrShadowEerduosi, @NonNull NoScrollViewPager viewPagerMain) {
        this.rootView = rootView;
        this.magicIndicatorMain = magicIndicatorMain;
        this.rootLayout = rootLayout;
        this.tabGradientDivider = tabGradientDivider;
        this.viewAcr = viewAcr;
        this.viewAcrEerduosi = viewAcrEerduosi;
        this.viewAcrShadow = viewAcrShadow;
        this.viewAcrShadowEerduosi = viewAcrShadowEerduosi;
        this.viewPagerMain = viewPagerMain;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached; the caller must add getRoot() itself, for example through setContentView.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added through
     * parent.addView.
     */
    @NonNull
    public static ActivitySplashMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the root for parent and
        // still return the layout's own root. With attach set to true it would return parent, and
        // bind would search the wrong tree.
        View root = inflater.inflate(R.layout.activity_splash_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashMainBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.magic_indicator_main;
            MagicIndicator magicIndicatorMain = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
            if (magicIndicatorMain == null) {
                break missingId;
            }

            // rootLayout is not looked up by id: it is rootView cast to RelativeLayout, so it
            // needs no null check and cannot be missing.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.tab_gradient_divider;
            View tabGradientDivider = ViewBindings.findChildViewById(rootView, id);
            if (tabGradientDivider == null) {
                break missingId;
            }

            id = R.id.view_acr;
            ImageView viewAcr = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewAcr == null) {
                break missingId;
            }

            id = R.id.view_acr_eerduosi;
            ImageView viewAcrEerduosi = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewAcrEerduosi == null) {
                break missingId;
            }

            id = R.id.view_acr_shadow;
            View viewAcrShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewAcrShadow == null) {
                break missingId;
            }

            id = R.id.view_acr_shadow_eerduosi;
            View viewAcrShadowEerduosi = ViewBindings.findChildViewById(rootView, id);
            if (viewAcrShadowEerduosi == null) {
                break missingId;
            }

            id = R.id.view_pager_main;
            NoScrollViewPager viewPagerMain = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPagerMain == null) {
                break missingId;
            }

            return new ActivitySplashMainBinding((RelativeLayout) rootView, magicIndicatorMain,
                    rootLayout, tabGradientDivider, viewAcr, viewAcrEerduosi, viewAcrShadow,
                    viewAcrShadowEerduosi, viewPagerMain);
        }
        // Reached only through a break, with id still holding the id whose lookup failed. If
        // view_acr is absent, magic_indicator_main and tab_gradient_divider pass, id becomes
        // R.id.view_acr, and the message ends with its full name, such as "<package>:id/view_acr".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
