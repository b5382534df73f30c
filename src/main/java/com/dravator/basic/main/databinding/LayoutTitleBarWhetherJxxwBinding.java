/*
 * Holds typed references to the layout_title_bar_whether_jxxw layout, whose RelativeLayout root
 * contains one ImageView and two TextViews. Both inflate overloads inflate the layout and hand the
 * root to bind. bind resolves the three views by id in sequence and passes them to the private
 * constructor. The first view it cannot find stops binding with a NullPointerException that names
 * it.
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

public final class LayoutTitleBarWhetherJxxwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView tvTempTxt;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Private; instances exist only after bind has found every view.
   */
  private LayoutTitleBarWhetherJxxwBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWeather, @NonNull TextView tvTempTxt,
      @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.ivWeather = ivWeather;
    this.tvTempTxt = tvTempTxt;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarWhetherJxxwBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarWhetherJxxwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false to the inflater and applied below through addView, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_title_bar_whether_jxxw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarWhetherJxxwBinding bind(@NonNull View rootView) {
    int id;
    // On a break, control skips the constructor; id keeps the failing lookup, so if tv_temp_txt is
    // absent the message names it and tv_temperature is never checked.
    missingId: {
      id = R.id.iv_weather;
      ImageView ivWeather = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.tv_temp_txt;
      TextView tvTempTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTempTxt == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // Executed only when all three lookups succeed; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new LayoutTitleBarWhetherJxxwBinding((RelativeLayout) rootView, ivWeather, tvTempTxt,
          tvTemperature);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
