/*
 * Wraps the views of the fragment_main_news_huizhou layout in one object with a field for each
 * required view: a RelativeLayout root holding an app bar, a collapsing toolbar, a title bar, an
 * empty view, a header frame, a coordinator layout and a pager. Both inflate overloads end in
 * bind, which looks up each child by id in a fixed order. If a child is absent, bind fails at once
 * with a NullPointerException naming the first missing id. After construction the object only
 * holds these references.
 */
package com.dravator.basic.main.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.CustomTitleBar;
import com.dravator.carousel.ScrollableViewPager;

public final class FragmentMainNewsHuizhouBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores this same object in mainFragmentRoot, so both fields
   * always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final CustomTitleBar customTitleBar;

  @NonNull
  public final EmptyLayout emptyView;

  @NonNull
  public final FrameLayout ivHuizhouBgHomeTop;

  @NonNull
  public final RelativeLayout mainFragmentRoot;

  @NonNull
  public final CoordinatorLayout viewCoordinatorlayout;

  @NonNull
  public final ScrollableViewPager viewPager;

  private FragmentMainNewsHuizhouBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout ctl,
      @NonNull CustomTitleBar customTitleBar, @NonNull EmptyLayout emptyView,
      @NonNull FrameLayout ivHuizhouBgHomeTop, @NonNull RelativeLayout mainFragmentRoot,
      @NonNull CoordinatorLayout viewCoordinatorlayout, @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ctl = ctl;
    this.customTitleBar = customTitleBar;
    this.emptyView = emptyView;
    this.ivHuizhouBgHomeTop = ivHuizhouBgHomeTop;
    this.mainFragmentRoot = mainFragmentRoot;
    this.viewCoordinatorlayout = viewCoordinatorlayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNewsHuizhouBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNewsHuizhouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params; addView below does the
    // attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_news_huizhou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNewsHuizhouBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // id is set before every lookup so that a break leaves the failing id in it; for example, if
    // app_bar is found but ctl is not, the block is left with id equal to R.id.ctl and the message
    // names that resource.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ctl;
      CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.custom_title_bar;
      CustomTitleBar customTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (customTitleBar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_huizhou_bg_home_top;
      FrameLayout ivHuizhouBgHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (ivHuizhouBgHomeTop == null) {
        break missingId;
      }

      // Not looked up, because the root itself is this view; the cast throws ClassCastException if
      // the root is not a RelativeLayout, and id is left at the already found
      // iv_huizhou_bg_home_top.
      RelativeLayout mainFragmentRoot = (RelativeLayout) rootView;

      id = R.id.view_coordinatorlayout;
      CoordinatorLayout viewCoordinatorlayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCoordinatorlayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The assignment to a ScrollableViewPager variable enforces the type, so a view of another
      // class under view_pager throws ClassCastException rather than being treated as missing.
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMainNewsHuizhouBinding((RelativeLayout) rootView, appBar, ctl,
          customTitleBar, emptyView, ivHuizhouBgHomeTop, mainFragmentRoot, viewCoordinatorlayout,
          viewPager);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
