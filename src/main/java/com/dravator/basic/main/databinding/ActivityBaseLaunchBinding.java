/*
 * View binding for activity_base_launch, whose FrameLayout root holds two FrameLayout descendants,
 * content_container and launch_container. inflate builds the view tree and passes it to bind. bind
 * resolves both views by id and fails fast with the resource name of the first one it cannot find.
 */
package com.dravator.basic.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravator.basic.main.R;

public final class ActivityBaseLaunchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout launchContainer;

  /**
   * Same object as rootView: the layout's root itself, not a looked-up child.
   */
  @NonNull
  public final FrameLayout root;

  private ActivityBaseLaunchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout launchContainer,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.launchContainer = launchContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_launch, parent, false);
    // The tree is inflated detached and added by hand, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseLaunchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a miss, the break leaves it naming the absent view
    // for the message below.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.launch_container;
      FrameLayout launchContainer = ViewBindings.findChildViewById(rootView, id);
      if (launchContainer == null) {
        break missingId;
      }

      // A plain cast with no lookup; a root of any other type throws ClassCastException rather
      // than the missing-view error.
      FrameLayout root = (FrameLayout) rootView;

      return new ActivityBaseLaunchBinding((FrameLayout) rootView, contentContainer,
          launchContainer, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
