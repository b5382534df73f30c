/*
 * Wraps the layout_title_bar_whether_xc layout, a LinearLayout root holding an icon ImageView and
 * a temperature TextView. Both inflate overloads inflate the layout and delegate to bind. bind
 * resolves both children by id, in order, before calling the private constructor. It throws a
 * NullPointerException naming whichever id is not found first.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.basic.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTitleBarWhetherXcBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout roots of the other title-bar bindings, this root is a LinearLayout,
   * so getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWhetherIcon;

  @NonNull
  public final TextView tvWhetherTemp;

  private LayoutTitleBarWhetherXcBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWhetherIcon, @NonNull TextView tvWhetherTemp) {
    this.rootView = rootView;
    this.ivWhetherIcon = ivWhetherIcon;
    this.tvWhetherTemp = tvWhetherTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarWhetherXcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarWhetherXcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is done by addView below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_bar_whether_xc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarWhetherXcBinding bind(@NonNull View rootView) {
    int id;
    // If iv_whether_icon is missing, control breaks immediately and tv_whether_temp is never
    // looked up; the message names iv_whether_icon.
    missingId: {
      id = R.id.iv_whether_icon;
      ImageView ivWhetherIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWhetherIcon == null) {
        break missingId;
      }

      id = R.id.tv_whether_temp;
      TextView tvWhetherTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWhetherTemp == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed and throws ClassCastException
      // for a root of another type.
      return new LayoutTitleBarWhetherXcBinding((LinearLayout) rootView, ivWhetherIcon, tvWhetherTemp);
    }
    // id is still set to the lookup that failed, so the resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
