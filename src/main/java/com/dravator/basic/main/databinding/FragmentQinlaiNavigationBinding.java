/*
 * Holds typed references to the views of fragment_qinlai_navigation. The RelativeLayout root also
 * serves as the container field, alongside a countdown ring, three RCImageView images, two plain
 * images, a list, a content layout and a temperature label. inflate builds the tree and hands it
 * to bind, which resolves nine children by id in a fixed order and throws on the first one that is
 * absent. The root itself is never searched for; it is only cast.
 */
package com.dravator.basic.main.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.CountdownRing;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class FragmentQinlaiNavigationBinding implements ViewBinding {
  /**
   * Same object as container, since both come from the one cast of rootView in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CountdownRing countdown;

  @NonNull
  public final RCImageView ivBottom;

  @NonNull
  public final RCImageView ivBottomBg;

  @NonNull
  public final RCImageView ivHeadBg;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvTempTxt;

  private FragmentQinlaiNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull CountdownRing countdown,
      @NonNull RCImageView ivBottom, @NonNull RCImageView ivBottomBg, @NonNull RCImageView ivHeadBg,
      @NonNull ImageView ivTopRight, @NonNull ImageView ivWeather,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvTempTxt) {
    this.rootView = rootView;
    this.container = container;
    this.countdown = countdown;
    this.ivBottom = ivBottom;
    this.ivBottomBg = ivBottomBg;
    this.ivHeadBg = ivHeadBg;
    this.ivTopRight = ivTopRight;
    this.ivWeather = ivWeather;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
    this.tvTempTxt = tvTempTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQinlaiNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQinlaiNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_qinlai_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQinlaiNavigationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast before any id is assigned, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      RelativeLayout container = (RelativeLayout) rootView;

      // Each lookup sets id first; for example, with countdown through iv_weather present but
      // recycler_view absent, id equals R.id.recycler_view when the break runs.
      id = R.id.countdown;
      CountdownRing countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      RCImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      RCImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      RCImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      ImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_content;
      // The lookup matches by id only, and the type is enforced by the assignment, so a view of
      // another class under rl_content throws ClassCastException here.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_temp_txt;
      TextView tvTempTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTxt == null) {
        break missingId;
      }

      return new FragmentQinlaiNavigationBinding((RelativeLayout) rootView, container, countdown,
          ivBottom, ivBottomBg, ivHeadBg, ivTopRight, ivWeather, recyclerView, rlContent, tvTempTxt);
    }
    // Only reached by a break; the failing id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
