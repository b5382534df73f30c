/*
 * Holds direct references to the views of the fragment_lj_service_list layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate the layout and pass the result to bind. bind
 * looks up eight child views by id in a fixed order and then builds the instance through the
 * private constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException that names it.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.main.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLjServiceListBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout ctConst;

  @NonNull
  public final EmptyLayout emptyView;

  @NonNull
  public final RCImageView ivTitleBg;

  @NonNull
  public final View lineView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final MagicIndicator serviceMagicIndicator;

  @NonNull
  public final ViewPager serviceViewpager;

  @NonNull
  public final View viewTop;

  /**
   * Private, so only bind creates instances, and only after it has found every view non-null.
   */
  private FragmentLjServiceListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout ctConst, @NonNull EmptyLayout emptyView,
      @NonNull RCImageView ivTitleBg, @NonNull View lineView, @NonNull NestedScrollView scroll,
      @NonNull MagicIndicator serviceMagicIndicator, @NonNull ViewPager serviceViewpager,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ctConst = ctConst;
    this.emptyView = emptyView;
    this.ivTitleBg = ivTitleBg;
    this.lineView = lineView;
    this.scroll = scroll;
    this.serviceMagicIndicator = serviceMagicIndicator;
    this.serviceViewpager = serviceViewpager;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLjServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout params for the root, so the caller has to
    // size and attach the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLjServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is left
    // false here and done below, so calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_lj_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLjServiceListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // A break skips the constructor and falls through to the throw below. The lookups run in
    // order, so if ct_const is found but empty_view is not, the error names empty_view and no
    // later view is checked.
    missingId: {
      id = R.id.ct_const;
      ConstraintLayout ctConst = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctConst == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyLayout emptyView = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      RCImageView ivTitleBg = (RCImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.service_magic_indicator;
      MagicIndicator serviceMagicIndicator =
          (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (serviceMagicIndicator == null) {
        break missingId;
      }

      id = R.id.service_viewpager;
      ViewPager serviceViewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (serviceViewpager == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // This cast runs only after all eight lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentLjServiceListBinding((RelativeLayout) rootView, ctConst, emptyView,
          ivTitleBg, lineView, scroll, serviceMagicIndicator, serviceViewpager, viewTop);
    }
    // Turns the numeric id back into its resource name, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
