/*
 * Binds pop_create_shortcut: a FrameLayout root, exposed again as layoutRoot, with a TextView and
 * a plain back view. bind finds the two children by id and reports the first missing one in a
 * NullPointerException.
 */
package com.dravator.basic.main.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.basic.main.R;

public final class PopCreateShortcutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A TextView; a view of another class under iv_add_shortcut fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final TextView ivAddShortcut;

  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final View vBack;

  private PopCreateShortcutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ivAddShortcut, @NonNull FrameLayout layoutRoot, @NonNull View vBack) {
    this.rootView = rootView;
    this.ivAddShortcut = ivAddShortcut;
    this.layoutRoot = layoutRoot;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCreateShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCreateShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; addView attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_create_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCreateShortcutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_add_shortcut;
      TextView ivAddShortcut = ViewBindings.findChildViewById(rootView, id);
      if (ivAddShortcut == null) {
        break missingId;
      }

      // Same object as the root; the cast does not assign id, so id still holds
      // R.id.iv_add_shortcut at this point.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      // The resource is named vBack, so the message when it is absent names id/vBack.
      id = R.id.vBack;
      View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      return new PopCreateShortcutBinding((FrameLayout) rootView, ivAddShortcut, layoutRoot, vBack);
    }
    // Reached only after a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
