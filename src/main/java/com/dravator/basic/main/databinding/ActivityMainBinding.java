/*
 * View binding for activity_main: a DrawerLayout root with a FrameLayout, a MagicIndicator, a
 * divider View, two ImageViews with two matching plain Views, and a NoScrollViewPager. bind looks
 * up eight views by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Both inflate overloads inflate the layout fresh and hand the result to bind.
 */
package com.dravator.basic.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dravator.basic.common.widget.NoScrollViewPager;
import com.dravator.basic.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: the drawer is the layout's root rather than a looked-up child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flFastHome;

  @NonNull
  public final MagicIndicator magicIndicatorMain;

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

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout flFastHome, @NonNull MagicIndicator magicIndicatorMain,
      @NonNull View tabGradientDivider, @NonNull ImageView viewAcr,
      @NonNull ImageView viewAcrEerduosi, @NonNull View viewAcrShadow,
      @NonNull View viewAcrShadowEerduosi, @NonNull NoScrollViewPager viewPagerMain) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.flFastHome = flFastHome;
    this.magicIndicatorMain = magicIndicatorMain;
    this.tabGradientDivider = tabGradientDivider;
    this.viewAcr = viewAcr;
    this.viewAcrEerduosi = viewAcrEerduosi;
    this.viewAcrShadow = viewAcrShadow;
    this.viewAcrShadowEerduosi = viewAcrShadowEerduosi;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the root already typed as DrawerLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Inflation never attaches by itself; when attachToParent is true the root is added here,
    // which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A plain cast with no lookup: a root of any other type throws ClassCastException here
      // rather than the missing-view error below.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Each id is stored before its lookup, so a break leaves id naming the absent view; when
      // several are absent, the first in this order is the one reported.
      id = R.id.flFastHome;
      FrameLayout flFastHome = ViewBindings.findChildViewById(rootView, id);
      if (flFastHome == null) {
        break missingId;
      }

      id = R.id.magic_indicator_main;
      MagicIndicator magicIndicatorMain = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorMain == null) {
        break missingId;
      }

      id = R.id.tab_gradient_divider;
      View tabGradientDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabGradientDivider == null) {
        break missingId;
      }

      id = R.id.view_acr;
      ImageView viewAcr = ViewBindings.findChildViewById(rootView, id);
      if (viewAcr == null) {
        break missingId;
      }

      id = R.id.view_acr_eerduosi;
      ImageView viewAcrEerduosi = ViewBindings.findChildViewById(rootView, id);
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
      // The generic lookup casts the found view on assignment, so a view with this id but another
      // type fails with ClassCastException.
      NoScrollViewPager viewPagerMain = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMain == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, flFastHome,
          magicIndicatorMain, tabGradientDivider, viewAcr, viewAcrEerduosi, viewAcrShadow,
          viewAcrShadowEerduosi, viewPagerMain);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
