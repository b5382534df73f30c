/*
 * Gives typed access to the children of the news_item_one_photo_big layout, either through inflate
 * or directly through bind. bind walks fifteen child ids in a fixed order, from countdownTv to
 * view_voice, casting each result to the class its field declares, and takes the root itself as
 * rlItemRoot. It calls the private constructor only when every lookup succeeds. Otherwise control
 * leaves the labelled block with id holding the failed lookup, and a NullPointerException naming
 * that id is thrown. getRoot and rlItemRoot therefore return the same RelativeLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.CountdownTextView;
import com.dravator.basic.core.widget.text.SpannableTextView;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class NewsItemOnePhotoBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountdownTextView countdownTv;

  @NonNull
  public final ImageView ivAtlas;

  @NonNull
  public final ImageView ivLiveState;

  @NonNull
  public final RCImageView ivNewsPic;

  @NonNull
  public final LinearLayout llAtlas;

  @NonNull
  public final RelativeLayout rlImg;

  /**
   * Same object as rootView; bind assigns the root here rather than looking it up.
   */
  @NonNull
  public final RelativeLayout rlItemRoot;

  @NonNull
  public final ConstraintLayout rlNewsPic;

  @NonNull
  public final RelativeLayout rlVoteTime;

  @NonNull
  public final TextView tvAppointment;

  @NonNull
  public final TextView tvAtlas;

  @NonNull
  public final SpannableTextView tvNewsTitle;

  @NonNull
  public final TextView tvPicTag;

  @NonNull
  public final LinearLayout tvRadioLayout;

  @NonNull
  public final TextView tvVoteTime;

  /**
   * Typed as a plain View, so bind accepts any view class under view_voice.
   */
  @NonNull
  public final View viewVoice;

  /**
   * Private, so instances come only from bind, which first checks every argument for null.
   */
  private NewsItemOnePhotoBigBinding(@NonNull RelativeLayout rootView,
      @NonNull CountdownTextView countdownTv, @NonNull ImageView ivAtlas,
      @NonNull ImageView ivLiveState, @NonNull RCImageView ivNewsPic, @NonNull LinearLayout llAtlas,
      @NonNull RelativeLayout rlImg, @NonNull RelativeLayout rlItemRoot,
      @NonNull ConstraintLayout rlNewsPic, @NonNull RelativeLayout rlVoteTime,
      @NonNull TextView tvAppointment, @NonNull TextView tvAtlas,
      @NonNull SpannableTextView tvNewsTitle, @NonNull TextView tvPicTag,
      @NonNull LinearLayout tvRadioLayout, @NonNull TextView tvVoteTime, @NonNull View viewVoice) {
    this.rootView = rootView;
    this.countdownTv = countdownTv;
    this.ivAtlas = ivAtlas;
    this.ivLiveState = ivLiveState;
    this.ivNewsPic = ivNewsPic;
    this.llAtlas = llAtlas;
    this.rlImg = rlImg;
    this.rlItemRoot = rlItemRoot;
    this.rlNewsPic = rlNewsPic;
    this.rlVoteTime = rlVoteTime;
    this.tvAppointment = tvAppointment;
    this.tvAtlas = tvAtlas;
    this.tvNewsTitle = tvNewsTitle;
    this.tvPicTag = tvPicTag;
    this.tvRadioLayout = tvRadioLayout;
    this.tvVoteTime = tvVoteTime;
    this.viewVoice = viewVoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemOnePhotoBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout params, with attaching forced off. When
   * attachToParent is true, the root is added by addView afterwards, so parent must then be
   * non-null.
   */
  @NonNull
  public static NewsItemOnePhotoBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_one_photo_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout that contains all fifteen ids with the declared
   * classes. A view of the wrong class throws ClassCastException at the cast instead of the
   * missing-id error.
   */
  @NonNull
  public static NewsItemOnePhotoBigBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The label and the String declared after the block share the name missingId, which Java
    // allows because labels have their own namespace.
    missingId: {
      id = R.id.countdownTv;
      CountdownTextView countdownTv = (CountdownTextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.iv_atlas;
      ImageView ivAtlas = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAtlas == null) {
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

      id = R.id.ll_atlas;
      LinearLayout llAtlas = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAtlas == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      // There is no lookup here, so id is left at R.id.rl_img. That stale value is never read,
      // because the next step overwrites it before any break.
      RelativeLayout rlItemRoot = (RelativeLayout) rootView;

      id = R.id.rl_news_pic;
      ConstraintLayout rlNewsPic = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNewsPic == null) {
        break missingId;
      }

      id = R.id.rl_vote_time;
      RelativeLayout rlVoteTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVoteTime == null) {
        break missingId;
      }

      id = R.id.tv_appointment;
      TextView tvAppointment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppointment == null) {
        break missingId;
      }

      id = R.id.tv_atlas;
      TextView tvAtlas = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAtlas == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      SpannableTextView tvNewsTitle = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_pic_tag;
      TextView tvPicTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPicTag == null) {
        break missingId;
      }

      id = R.id.tvRadioLayout;
      LinearLayout tvRadioLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvRadioLayout == null) {
        break missingId;
      }

      id = R.id.tv_vote_time;
      TextView tvVoteTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTime == null) {
        break missingId;
      }

      id = R.id.view_voice;
      View viewVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewVoice == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, so every @NonNull field holds a
      // real view.
      return new NewsItemOnePhotoBigBinding((RelativeLayout) rootView, countdownTv, ivAtlas,
          ivLiveState, ivNewsPic, llAtlas, rlImg, rlItemRoot, rlNewsPic, rlVoteTime, tvAppointment,
          tvAtlas, tvNewsTitle, tvPicTag, tvRadioLayout, tvVoteTime, viewVoice);
    }
    // Built from the id of the first failed lookup. If tv_pic_tag is absent but all earlier ones
    // are present, the message is the prefix followed by a name ending in id/tv_pic_tag, and the
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
