/*
 * Binds the layout layout_carousel_channel_alias_bg_banner, whose root is a FrameLayout, to a
 * SlantCardBackgroundView, an RCImageView, two TextViews and the root itself. inflate creates the
 * tree and hands it to bind. bind resolves the four children by ID in order and throws on the
 * first that is absent. rlContainer and getRoot refer to the same view.
 */
package com.dravator.basic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.carousel.SlantCardBackgroundView;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class LayoutCarouselChannelAliasBgBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under the ID bgView. A view of another class under that ID fails with a
   * ClassCastException at the assignment.
   */
  @NonNull
  public final SlantCardBackgroundView bgView;

  @NonNull
  public final RCImageView ivImg;

  /**
   * Same object as rootView, filled by a cast in bind.
   */
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private LayoutCarouselChannelAliasBgBannerBinding(@NonNull FrameLayout rootView,
      @NonNull SlantCardBackgroundView bgView, @NonNull RCImageView ivImg,
      @NonNull FrameLayout rlContainer, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivImg = ivImg;
    this.rlContainer = rlContainer;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarouselChannelAliasBgBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarouselChannelAliasBgBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the inflater from attaching, and addView below does it instead. A
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_carousel_channel_alias_bg_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarouselChannelAliasBgBannerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks with id still set to the ID that was searched for.
    missingId: {
      id = R.id.bgView;
      SlantCardBackgroundView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_img;
      RCImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Taken by casting because the child lookups never match the root view itself. This step
      // cannot trigger the missing-ID path.
      FrameLayout rlContainer = (FrameLayout) rootView;

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when bgView, iv_img, tv_time and tv_title were all found.
      return new LayoutCarouselChannelAliasBgBannerBinding((FrameLayout) rootView, bgView, ivImg,
          rlContainer, tvTime, tvTitle);
    }
    // For example, if bgView and iv_img are found but tv_time is not, the message names tv_time
    // even if tv_title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
