/*
 * Binds the views of the news_item_horizontal_topic layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate methods inflate the layout and pass its root to
 * bind. bind searches the tree for each required child by id, casts it, and builds the holder
 * through the private constructor. bind can also take a view that was inflated elsewhere. The root
 * is stored twice, as rootView and as recommendLayout, so those two fields hold one object.
 */
package com.dravator.basic.core.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.basic.core.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class NewsItemHorizontalTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clContainerImage;

  @NonNull
  public final RCImageView ivPic;

  /**
   * bind sets this to the root itself rather than finding it by id, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout recommendLayout;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private NewsItemHorizontalTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clContainerImage, @NonNull RCImageView ivPic,
      @NonNull RelativeLayout recommendLayout, @NonNull TextView tvSource,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContainerImage = clContainerImage;
    this.ivPic = ivPic;
    this.recommendLayout = recommendLayout;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemHorizontalTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so parent only supplies layout params for the
   * root. Attaching happens below with addView, so passing true needs a non-null parent.
   */
  @NonNull
  public static NewsItemHorizontalTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_horizontal_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemHorizontalTopicBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_container_image;
      ConstraintLayout clContainerImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainerImage == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RCImageView ivPic = (RCImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The root fills this field directly, so no lookup or id update happens here. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout recommendLayout = (RelativeLayout) rootView;

      id = R.id.tv_source;
      TextView tvSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewsItemHorizontalTopicBinding((RelativeLayout) rootView, clContainerImage, ivPic,
          recommendLayout, tvSource, tvTime, tvTitle);
    }
    // id still holds the lookup that failed. For example, if tv_time is absent, the message ends
    // with its full resource name, such as package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
