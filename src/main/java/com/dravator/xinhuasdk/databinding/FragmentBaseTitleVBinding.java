/*
 * Binds fragment_base_title_v and exposes its title bar, content holder, divider and inner content
 * frame as fields. Both inflate overloads hand the root to bind, which looks up the four views in
 * turn and throws as soon as one is absent. The root view must be a LinearLayout.
 */
package com.dravator.xinhuasdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

/**
 * Typed references to fragment_base_title_v, the titled fragment frame: title bar, content holder, divider and, over the content, the empty/loading target. All views are required.
 */
public final class FragmentBaseTitleVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar navTitleBar;

  @NonNull
  public final FrameLayout layContent;

  @NonNull
  public final View viewGradientDivider;

  @NonNull
  public final FrameLayout viewContent;

  /**
   * Private, so an instance exists only once bind has found all four views.
   */
  private FragmentBaseTitleVBinding(@NonNull LinearLayout rootView, @NonNull TitleBar navTitleBar, @NonNull FrameLayout layContent, @NonNull View viewGradientDivider, @NonNull FrameLayout viewContent) {
    this.rootView = rootView;
    this.navTitleBar = navTitleBar;
    this.layContent = layContent;
    this.viewGradientDivider = viewGradientDivider;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseTitleVBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root takes no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation gets the parent for layout params only; attaching is a separate addView.
   */
  @NonNull
  public static FragmentBaseTitleVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_title_v, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the exception names the id of the first one missing.
   */
  @NonNull
  public static FragmentBaseTitleVBinding bind(@NonNull View rootView) {
    int id;
    // On each failed lookup the code breaks out of this labelled block with id still holding the
    // id it searched for. The statements after the block use it to build the message, so the
    // message names the first missing view.
    missingId: {
      id = R.id.nav_title_bar;
      TitleBar navTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (navTitleBar == null) {
        break missingId;
      }

      id = R.id.lay_content;
      FrameLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.view_gradient_divider;
      // Typed as a plain View, so the divider can be any view class in the layout.
      View viewGradientDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientDivider == null) {
        break missingId;
      }

      id = R.id.view_content;
      FrameLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentBaseTitleVBinding((LinearLayout) rootView, navTitleBar, layContent, viewGradientDivider, viewContent);
    }
    // getResourceName returns the id as package:type/entry, which the exception message includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
