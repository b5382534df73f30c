/*
 * Binds pzh_layout_news_float_advert, whose DragConstraintLayout root is also exposed as clMidNews
 * and holds a SafeCarouselView and a close image. bind casts the root first, then looks up cv_pop
 * and iv_news_close by id. It throws a NullPointerException naming the first of the two that is
 * missing.
 */
package com.dravator.basic.main.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.basic.core.widget.DragConstraintLayout;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.floatbanner.SafeCarouselView;

public final class PzhLayoutNewsFloatAdvertBinding implements ViewBinding {
  @NonNull
  private final DragConstraintLayout rootView;

  /**
   * Same instance as rootView and as the value getRoot returns.
   */
  @NonNull
  public final DragConstraintLayout clMidNews;

  @NonNull
  public final SafeCarouselView cvPop;

  @NonNull
  public final ImageView ivNewsClose;

  private PzhLayoutNewsFloatAdvertBinding(@NonNull DragConstraintLayout rootView,
      @NonNull DragConstraintLayout clMidNews, @NonNull SafeCarouselView cvPop,
      @NonNull ImageView ivNewsClose) {
    this.rootView = rootView;
    this.clMidNews = clMidNews;
    this.cvPop = cvPop;
    this.ivNewsClose = ivNewsClose;
  }

  @Override
  @NonNull
  public DragConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PzhLayoutNewsFloatAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PzhLayoutNewsFloatAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; addView attaches the view and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pzh_layout_news_float_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PzhLayoutNewsFloatAdvertBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast happens before any id is assigned, so a root of another type fails with
      // ClassCastException, not the missing-view message.
      DragConstraintLayout clMidNews = (DragConstraintLayout) rootView;

      id = R.id.cv_pop;
      SafeCarouselView cvPop = ViewBindings.findChildViewById(rootView, id);
      if (cvPop == null) {
        break missingId;
      }

      // If cv_pop was found but iv_news_close was not, id equals R.id.iv_news_close when the break
      // runs.
      id = R.id.iv_news_close;
      ImageView ivNewsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsClose == null) {
        break missingId;
      }

      return new PzhLayoutNewsFloatAdvertBinding((DragConstraintLayout) rootView, clMidNews, cvPop,
          ivNewsClose);
    }
    // Only reached by a break; getResourceName supplies the readable id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
