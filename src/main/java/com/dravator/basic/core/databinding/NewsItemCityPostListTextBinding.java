/*
 * Wraps the news_item_city_post_list_text layout, whose LinearLayout root has no child views to
 * bind, so the object carries only the root.
 */
package com.dravator.basic.core.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.basic.core.R;

public final class NewsItemCityPostListTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewsItemCityPostListTextBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemCityPostListTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemCityPostListTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; with attachToParent true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.news_item_city_post_list_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemCityPostListTextBinding bind(@NonNull View rootView) {
    // Explicit check, because there is no child lookup that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new NewsItemCityPostListTextBinding((LinearLayout) rootView);
  }
}
