/*
 * View binding for activity_service_theme_more. It holds the CoordinatorLayout root and twelve
 * child views found by ID. inflate creates the layout unattached, optionally adds it to a parent,
 * then calls bind. bind looks up each ID in a fixed order and builds the binding only when every
 * view is found. Otherwise it throws a NullPointerException that names the first ID missing in
 * that order. The fields are final and set once in the private constructor, so a binding always
 * holds the views found at bind time.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.main.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityServiceThemeMoreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyLayout emptyView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as RCImageView, so the iv_title_bg element in the layout must be that widget type or
   * the cast in bind fails.
   */
  @NonNull
  public final RCImageView ivTitleBg;

  /**
   * ServiceThemeMoreActivity puts the group adapter on this list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * ServiceThemeMoreActivity puts the service items of the selected group on this list.
   */
  @NonNull
  public final RecyclerView recyclerViewProgram;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlNormalTitle;

  @NonNull
  public final AppBarLayout serviceAppBar;

  @NonNull
  public final Toolbar serviceToolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind, after all twelve lookups returned non-null views.
   */
  private ActivityServiceThemeMoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyLayout emptyView, @NonNull ImageView ivBack, @NonNull RCImageView ivTitleBg,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewProgram,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlNormalTitle,
      @NonNull AppBarLayout serviceAppBar, @NonNull Toolbar serviceToolbar,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleCenter, @NonNull View viewTop) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.ivTitleBg = ivTitleBg;
    this.recyclerView = recyclerView;
    this.recyclerViewProgram = recyclerViewProgram;
    this.refreshLayout = refreshLayout;
    this.rlNormalTitle = rlNormalTitle;
    this.serviceAppBar = serviceAppBar;
    this.serviceToolbar = serviceToolbar;
    this.tvTitle = tvTitle;
    this.tvTitleCenter = tvTitleCenter;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceThemeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceThemeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other bindings: inflate unattached and add manually, so root is the
    // inflated view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_theme_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceThemeMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with one break.
    // The id variable still holds the ID that failed, so the message names the right view.
    missingId: {
      id = R.id.empty_view;
      // The ID is searched among the root's descendants. A null result means the layout lacks that
      // ID, which ends the lookup at this step.
      EmptyLayout emptyView = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      RCImageView ivTitleBg = (RCImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_program;
      RecyclerView recyclerViewProgram = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProgram == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_normal_title;
      RelativeLayout rlNormalTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNormalTitle == null) {
        break missingId;
      }

      id = R.id.service_app_bar;
      AppBarLayout serviceAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (serviceAppBar == null) {
        break missingId;
      }

      id = R.id.service_toolbar;
      Toolbar serviceToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (serviceToolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_center;
      TextView tvTitleCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.view_top;
      // Kept as a plain View with no cast, so any widget type carrying view_top is accepted.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. Here the root is cast to the
      // CoordinatorLayout that getRoot returns.
      return new ActivityServiceThemeMoreBinding((CoordinatorLayout) rootView, emptyView, ivBack,
          ivTitleBg, recyclerView, recyclerViewProgram, refreshLayout, rlNormalTitle,
          serviceAppBar, serviceToolbar, tvTitle, tvTitleCenter, viewTop);
    }
    // getResourceName turns the numeric ID into its package:id/entry form. A missing tv_title, for
    // example, yields a message ending in ":id/tv_title" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
