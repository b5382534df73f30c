/*
 * Binds the layout layout_advert_picture, whose root is a ConstraintLayout, to an RCImageView, a
 * TextView and the root itself. inflate builds the tree and passes it to bind. bind looks up the
 * two children by ID and throws, naming the first one not found.
 */
package com.dravator.basic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.core.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class LayoutAdvertPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView ivNewsPic;

  /**
   * Same object as rootView. bind sets it with a cast, not a lookup.
   */
  @NonNull
  public final ConstraintLayout rlItemRoot;

  @NonNull
  public final TextView tvLabel;

  private LayoutAdvertPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView ivNewsPic, @NonNull ConstraintLayout rlItemRoot,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivNewsPic = ivNewsPic;
    this.rlItemRoot = rlItemRoot;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvertPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is unattached and keeps only its own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdvertPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching happens below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_advert_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdvertPictureBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each lookup, so a break carries the missing ID out of the
    // block.
    missingId: {
      id = R.id.iv_news_pic;
      RCImageView ivNewsPic = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsPic == null) {
        break missingId;
      }

      // The lookups cover only descendants, so the root is taken by casting. This throws a
      // ClassCastException if it is not a ConstraintLayout.
      ConstraintLayout rlItemRoot = (ConstraintLayout) rootView;

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new LayoutAdvertPictureBinding((ConstraintLayout) rootView, ivNewsPic, rlItemRoot,
          tvLabel);
    }
    // If iv_news_pic is found but tv_label is not, this produces a message naming tv_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
