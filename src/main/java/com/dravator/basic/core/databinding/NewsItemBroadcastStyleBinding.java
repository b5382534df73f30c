/*
 * Binds the views of the news_item_broadcast_style layout. inflate builds the view tree and passes
 * its root to bind. bind looks up a header LinearLayout, a RecyclerView and a video player by id,
 * and keeps them with the root in final fields. bind throws on the first required view it cannot
 * find, so code holding an instance can use every field without null checks.
 */
package com.dravator.basic.core.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.XYVideoPlayer;

public final class NewsItemBroadcastStyleBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also exposed as rlItemRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final ConstraintLayout rlItemRoot;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final XYVideoPlayer videoView;

  private NewsItemBroadcastStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llHead, @NonNull ConstraintLayout rlItemRoot,
      @NonNull RecyclerView rvChannel, @NonNull XYVideoPlayer videoView) {
    this.rootView = rootView;
    this.llHead = llHead;
    this.rlItemRoot = rlItemRoot;
    this.rvChannel = rvChannel;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBroadcastStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemBroadcastStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params, and attaches
    // below only when asked. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.news_item_broadcast_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBroadcastStyleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.ll_head;
      LinearLayout llHead = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      // The root view itself fills rlItemRoot, so no lookup is needed; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout rlItemRoot = (ConstraintLayout) rootView;

      id = R.id.rv_channel;
      RecyclerView rvChannel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.video_view;
      XYVideoPlayer videoView = (XYVideoPlayer) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new NewsItemBroadcastStyleBinding((ConstraintLayout) rootView, llHead, rlItemRoot,
          rvChannel, videoView);
    }
    // getResourceName turns the failed id into its package:type/entry name; for example, it names
    // rv_channel when only ll_head was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
