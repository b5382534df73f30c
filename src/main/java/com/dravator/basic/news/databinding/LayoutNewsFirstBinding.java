/*
 * Binds the layout_news_first layout, whose root ConstraintLayout also serves as the clMidNews
 * field, together with two image views found inside it. Callers reach it through inflate or bind,
 * and bind throws with the resource name if either image is missing.
 */
package com.dravator.basic.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.news.R;

public final class LayoutNewsFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMidNews;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final ImageView ivNewsClose;

  private LayoutNewsFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMidNews, @NonNull ImageView ivNews,
      @NonNull ImageView ivNewsClose) {
    this.rootView = rootView;
    this.clMidNews = clMidNews;
    this.ivNews = ivNews;
    this.ivNewsClose = ivNewsClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_news_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsFirstBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that the first missing view can be reported below.
    int id;
    missingId: {
      // clMidNews is not looked up, because it is the root itself, so getRoot and clMidNews return
      // the same object. A root of any other type throws ClassCastException here, before any ID
      // check.
      ConstraintLayout clMidNews = (ConstraintLayout) rootView;

      id = R.id.iv_news;
      // findChildViewById searches below rootView, so both image views must be descendants of the
      // root. ivNews is checked first and is the one named if both are missing.
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.iv_news_close;
      ImageView ivNewsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsClose == null) {
        break missingId;
      }

      return new LayoutNewsFirstBinding((ConstraintLayout) rootView, clMidNews, ivNews,
          ivNewsClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
