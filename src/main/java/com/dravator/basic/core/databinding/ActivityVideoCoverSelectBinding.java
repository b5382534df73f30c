/*
 * Connects the layout activity_video_cover_select, which has a FrameLayout root, to typed fields
 * for its seven named child views. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up every child by ID in a fixed order and creates an instance only when all of them
 * are found. The fields are final and set once, so each binding describes a single view tree for
 * its whole life.
 */
package com.dravator.basic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.core.R;

public final class ActivityVideoCoverSelectBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. bind casts the supplied view to FrameLayout, so a root of
   * any other type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTrackContainer;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llLoadingOverlay;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelectVideo;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityVideoCoverSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTrackContainer, @NonNull ImageView ivPreview,
      @NonNull LinearLayout llLoadingOverlay, @NonNull RelativeLayout rlTopBar,
      @NonNull TextView tvCancel, @NonNull TextView tvSave, @NonNull TextView tvSelectVideo) {
    this.rootView = rootView;
    this.flTrackContainer = flTrackContainer;
    this.ivPreview = ivPreview;
    this.llLoadingOverlay = llLoadingOverlay;
    this.rlTopBar = rlTopBar;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvSelectVideo = tvSelectVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCoverSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCoverSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout parameters from it. The inflater is
    // told not to attach, and attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.activity_video_cover_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCoverSelectBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the ID it was searching for.
    // For example, if fl_track_container is found but iv_preview is not, id equals R.id.iv_preview
    // at the break, and the message names that view.
    missingId: {
      id = R.id.fl_track_container;
      FrameLayout flTrackContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTrackContainer == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ll_loading_overlay;
      LinearLayout llLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_select_video;
      TextView tvSelectVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVideo == null) {
        break missingId;
      }

      return new ActivityVideoCoverSelectBinding((FrameLayout) rootView, flTrackContainer,
          ivPreview, llLoadingOverlay, rlTopBar, tvCancel, tvSave, tvSelectVideo);
    }
    // Reached only through a break. The numeric id is turned into its full resource name so the
    // exception names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
