/*
 * Holds typed references for the news_item_topic_style_horizontal2 layout, whose LinearLayout root
 * contains nine required children, among them a RecyclerView. inflate inflates the layout and
 * hands the root to bind. bind looks up the nine children by id in a fixed order, takes the root
 * itself as rlItemRoot, and calls the private constructor only if all were found. A failed lookup
 * leaves the block with id set to that child and turns it into a NullPointerException carrying the
 * resource name.
 */
package com.dravator.basic.core.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class NewsItemTopicStyleHorizontal2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView ivBg;

  /**
   * Declared as a plain View. bind does no cast, so any view class under iv_fore_bg fits.
   */
  @NonNull
  public final View ivForeBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView recommendMore;

  /**
   * Only the view reference; this class sets neither adapter nor layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Same object as rootView, assigned from the root by bind without a lookup.
   */
  @NonNull
  public final LinearLayout rlItemRoot;

  @NonNull
  public final TextView tvTitle;

  private NewsItemTopicStyleHorizontal2Binding(@NonNull LinearLayout rootView,
      @NonNull RCImageView ivBg, @NonNull View ivForeBg, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llHeader,
      @NonNull TextView recommendMore, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlContainer, @NonNull LinearLayout rlItemRoot,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivForeBg = ivForeBg;
    this.ivLogo = ivLogo;
    this.llContainer = llContainer;
    this.llHeader = llHeader;
    this.recommendMore = recommendMore;
    this.recyclerView = recyclerView;
    this.rlContainer = rlContainer;
    this.rlItemRoot = rlItemRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemTopicStyleHorizontal2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root comes back unattached but with layout params from parent.
   * With true, addView attaches it, so parent must be non-null.
   */
  @NonNull
  public static NewsItemTopicStyleHorizontal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_topic_style_horizontal2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains all nine ids with matching classes. A class
   * mismatch throws ClassCastException at the cast, not the missing-id error.
   */
  @NonNull
  public static NewsItemTopicStyleHorizontal2Binding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_bg;
      RCImageView ivBg = (RCImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_fore_bg;
      View ivForeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivForeBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.recommend_more;
      TextView recommendMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendMore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // There is no search here, so id keeps R.id.rl_container. The tv_title step overwrites it
      // before any break can read it.
      LinearLayout rlItemRoot = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewsItemTopicStyleHorizontal2Binding((LinearLayout) rootView, ivBg, ivForeBg,
          ivLogo, llContainer, llHeader, recommendMore, recyclerView, rlContainer, rlItemRoot,
          tvTitle);
    }
    // For example, if recyclerView is the first missing id, rl_container and tv_title are never
    // checked and the message ends with id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
