/*
 * Binds the news_item_city_post_list_top layout, a header with a follow button, avatar, barrier,
 * name, time, title and expandable content text. It can be inflated on its own. It is also the
 * nested header binding that the image-multi, image-one and video bindings build by passing their
 * cityTopContainer view to bind. bind resolves all seven children in a fixed order and throws on
 * the first one missing, so every field of a returned instance is set.
 */
package com.dravator.basic.core.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.basic.common.widget.ExpandableTextView;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.FollowButton;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class NewsItemCityPostListTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FollowButton followBtn;

  @NonNull
  public final RCImageView groupAvatar;

  /**
   * A ConstraintLayout helper rather than a visible widget, but still required: if it is absent,
   * bind throws as for any other child.
   */
  @NonNull
  public final Barrier groupBarrier;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView groupTime;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final ExpandableTextView tvContent;

  private NewsItemCityPostListTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull FollowButton followBtn, @NonNull RCImageView groupAvatar,
      @NonNull Barrier groupBarrier, @NonNull TextView groupName, @NonNull TextView groupTime,
      @NonNull TextView groupTitle, @NonNull ExpandableTextView tvContent) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.groupAvatar = groupAvatar;
    this.groupBarrier = groupBarrier;
    this.groupName = groupName;
    this.groupTime = groupTime;
    this.groupTitle = groupTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemCityPostListTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemCityPostListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.news_item_city_post_list_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemCityPostListTopBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    missingId: {
      // Each step sets id before its lookup, so the message names exactly the first missing view.
      // For example, with followBtn and groupAvatar present but groupBarrier absent, id is
      // R.id.groupBarrier at the break, and groupName onward are never searched.
      id = R.id.followBtn;
      FollowButton followBtn = (FollowButton) ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.groupAvatar;
      RCImageView groupAvatar = (RCImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.groupBarrier;
      Barrier groupBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (groupBarrier == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.groupTime;
      TextView groupTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupTime == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      TextView groupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      // tvContent must be an ExpandableTextView; a plain TextView with this id gives
      // ClassCastException rather than the missing-view error.
      ExpandableTextView tvContent = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // When called from an enclosing binding, rootView is that layout's cityTopContainer view, so
      // the cast requires that view to be a ConstraintLayout.
      return new NewsItemCityPostListTopBinding((ConstraintLayout) rootView, followBtn, groupAvatar,
          groupBarrier, groupName, groupTime, groupTitle, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
