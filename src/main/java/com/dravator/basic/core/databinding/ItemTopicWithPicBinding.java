/*
 * Binds the layout item_topic_with_pic, whose root is a LinearLayout, to fields for an
 * RCImageView, a nested LinearLayout and three TextViews. inflate produces the view tree and bind
 * wires it up. bind checks each child by ID and throws on the first absent one. recommendLayout is
 * not a child but the root itself, so it and getRoot return the same view.
 */
package com.dravator.basic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.core.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class ItemTopicWithPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView ivPic;

  @NonNull
  public final LinearLayout llBottomContainer;

  /**
   * Same object as rootView, filled by a cast in bind rather than a lookup.
   */
  @NonNull
  public final LinearLayout recommendLayout;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemTopicWithPicBinding(@NonNull LinearLayout rootView, @NonNull RCImageView ivPic,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout recommendLayout,
      @NonNull TextView tvSource, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llBottomContainer = llBottomContainer;
    this.recommendLayout = recommendLayout;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicWithPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicWithPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, so a null parent with attachToParent true fails
    // there instead of in the inflater.
    View root = inflater.inflate(R.layout.item_topic_with_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicWithPicBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break leaves id naming the lookup that returned null, and the code after
    // the block reports it.
    missingId: {
      id = R.id.iv_pic;
      RCImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      // The child lookups search only the root's descendants, so the root cannot be found by ID.
      // It is taken directly, and this step can never fail the missing-ID check.
      LinearLayout recommendLayout = (LinearLayout) rootView;

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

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

      // Reached only after all five lookups succeed. A root that is not a LinearLayout would
      // already have failed at the earlier cast.
      return new ItemTopicWithPicBinding((LinearLayout) rootView, ivPic, llBottomContainer,
          recommendLayout, tvSource, tvTime, tvTitle);
    }
    // For example, if iv_pic, ll_bottom_container and tv_source are found but tv_time is not, the
    // message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
