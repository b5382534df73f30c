/*
 * Provides typed fields for the layout_title_bar_whether_yw layout: a weather ImageView and two
 * TextViews under a RelativeLayout root. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks the views up one after another and builds an instance only when all
 * three are present. A missing view ends binding with a NullPointerException naming its id.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.basic.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTitleBarWhetherYwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with three non-null views.
   */
  private LayoutTitleBarWhetherYwBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWeather, @NonNull TextView tvTemperature, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivWeather = ivWeather;
    this.tvTemperature = tvTemperature;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarWhetherYwBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller receives an unattached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarWhetherYwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_bar_whether_yw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarWhetherYwBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run iv_weather, tv_temperature, tv_title. If tv_temperature is missing, control
    // breaks after the second lookup and tv_title is skipped.
    missingId: {
      id = R.id.iv_weather;
      ImageView ivWeather = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all views are found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new LayoutTitleBarWhetherYwBinding((RelativeLayout) rootView, ivWeather, tvTemperature,
          tvTitle);
    }
    // Turns the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
