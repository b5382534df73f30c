/*
 * Binds the layout_empty_eerduosi_no_data layout, pairing an image view and a text view found
 * under a LinearLayout root. It inflates detached, optionally adds the root to the parent, then
 * binds by ID and fails on the first missing child.
 */
package com.dravator.basic.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.news.R;

public final class LayoutEmptyEerduosiNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyNoData;

  @NonNull
  public final TextView tvEmptyNoData;

  private LayoutEmptyEerduosiNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyNoData, @NonNull TextView tvEmptyNoData) {
    this.rootView = rootView;
    this.ivEmptyNoData = ivEmptyNoData;
    this.tvEmptyNoData = tvEmptyNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyEerduosiNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyEerduosiNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets the root take layout parameters from
    // that parent without being added twice when addView runs below.
    View root = inflater.inflate(R.layout.layout_empty_eerduosi_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyEerduosiNoDataBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that the first missing view can be reported below.
    int id;
    missingId: {
      // These IDs are written ivEmptyNoData and tvEmptyNoData in the resources. Because of the
      // lookup order, an absent image is reported before an absent text.
      id = R.id.ivEmptyNoData;
      ImageView ivEmptyNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyNoData == null) {
        break missingId;
      }

      id = R.id.tvEmptyNoData;
      TextView tvEmptyNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNoData == null) {
        break missingId;
      }

      return new LayoutEmptyEerduosiNoDataBinding((LinearLayout) rootView, ivEmptyNoData,
          tvEmptyNoData);
    }
    // This point is reached only through a break, so id is always assigned here; the message names
    // the resource, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
