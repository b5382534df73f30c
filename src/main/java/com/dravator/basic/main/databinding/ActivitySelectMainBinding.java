/*
 * View binding for activity_select_main, whose root is itself the FrameLayout container. getRoot
 * and flBodySelect therefore refer to the same view. inflate creates the view without attaching
 * it, adds it to the parent if asked, then hands it to bind, which wraps it without any child
 * lookup.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.basic.main.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySelectMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBodySelect;

  private ActivitySelectMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBodySelect) {
    this.rootView = rootView;
    this.flBodySelect = flBodySelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps root as the
    // inflated view itself. Passing true requires a non-null parent, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_select_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the container is the layout root, no ID lookup is made. The cast throws
    // ClassCastException if the root is not a FrameLayout.
    FrameLayout flBodySelect = (FrameLayout) rootView;

    return new ActivitySelectMainBinding((FrameLayout) rootView, flBodySelect);
  }
}
