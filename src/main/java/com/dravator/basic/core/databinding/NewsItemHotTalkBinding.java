/*
 * Holds typed references to the children of the news_item_hot_talk layout for one list item.
 * Inflation goes through inflate, which always ends in bind. bind fetches ten children by id in a
 * fixed order, takes the root itself as rlItemRoot, and passes them all to the private
 * constructor. If any lookup returns null, bind stops at that point and throws with the resource
 * name of that id, so it never returns a half-filled holder. The fields never change after
 * construction, so one holder serves one inflated tree.
 */
package com.dravator.basic.core.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.CountdownTextView;
import com.dravator.basic.core.widget.text.SpannableTextView;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class NewsItemHotTalkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountdownTextView countdownTv;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivJyHot;

  @NonNull
  public final ImageView ivLiveState;

  @NonNull
  public final RCImageView ivNewsPic;

  @NonNull
  public final FrameLayout rlContainerImage;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * This is not a separate child: bind assigns the root here, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout rlItemRoot;

  @NonNull
  public final SpannableTextView tvNewsTitle;

  @NonNull
  public final LinearLayout tvRadioLayout;

  /**
   * Kept as a plain View. bind does no cast for it, so any view class with that id is accepted.
   */
  @NonNull
  public final View viewVoice;

  private NewsItemHotTalkBinding(@NonNull RelativeLayout rootView,
      @NonNull CountdownTextView countdownTv, @NonNull ImageView ivAudio,
      @NonNull ImageView ivJyHot, @NonNull ImageView ivLiveState, @NonNull RCImageView ivNewsPic,
      @NonNull FrameLayout rlContainerImage, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlItemRoot, @NonNull SpannableTextView tvNewsTitle,
      @NonNull LinearLayout tvRadioLayout, @NonNull View viewVoice) {
    this.rootView = rootView;
    this.countdownTv = countdownTv;
    this.ivAudio = ivAudio;
    this.ivJyHot = ivJyHot;
    this.ivLiveState = ivLiveState;
    this.ivNewsPic = ivNewsPic;
    this.rlContainerImage = rlContainerImage;
    this.rlContent = rlContent;
    this.rlItemRoot = rlItemRoot;
    this.tvNewsTitle = tvNewsTitle;
    this.tvRadioLayout = tvRadioLayout;
    this.viewVoice = viewVoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemHotTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attachToParent is false lets the inflater build layout params suited to
   * that parent, and the later addView attaches with those params. attachToParent set to true
   * needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static NewsItemHotTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_hot_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout that contains all ten ids. The checks run from countdownTv
   * through view_voice, and the first missing one decides the error.
   */
  @NonNull
  public static NewsItemHotTalkBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.countdownTv;
      // The cast follows the lookup, so a view with this id but another class throws
      // ClassCastException, not the missing-id error.
      CountdownTextView countdownTv = (CountdownTextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_jy_hot;
      ImageView ivJyHot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivJyHot == null) {
        break missingId;
      }

      id = R.id.iv_live_state;
      ImageView ivLiveState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLiveState == null) {
        break missingId;
      }

      id = R.id.iv_news_pic;
      RCImageView ivNewsPic = (RCImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNewsPic == null) {
        break missingId;
      }

      id = R.id.rl_container_image;
      FrameLayout rlContainerImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainerImage == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The root is reused without a search. id keeps R.id.rl_content from the step before, which
      // does no harm because only a failed lookup reads id.
      RelativeLayout rlItemRoot = (RelativeLayout) rootView;

      id = R.id.tv_news_title;
      SpannableTextView tvNewsTitle = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tvRadioLayout;
      LinearLayout tvRadioLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvRadioLayout == null) {
        break missingId;
      }

      id = R.id.view_voice;
      View viewVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewVoice == null) {
        break missingId;
      }

      return new NewsItemHotTalkBinding((RelativeLayout) rootView, countdownTv, ivAudio, ivJyHot,
          ivLiveState, ivNewsPic, rlContainerImage, rlContent, rlItemRoot, tvNewsTitle,
          tvRadioLayout, viewVoice);
    }
    // Reached only through break. getResourceName turns the numeric id into its package:type/entry
    // form; for example, a missing tv_news_title gives a message ending in id/tv_news_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
