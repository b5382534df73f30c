/*
 * Binds the layout item_author_info, whose root is a LinearLayout, to typed fields for one
 * RCImageView and three TextViews. inflate builds the tree and defers to bind, which checks each
 * child by ID in declaration order. bind throws a NullPointerException naming the first missing
 * child.
 */
package com.dravator.basic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.core.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class ItemAuthorInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The typed lookup assigns whatever view carries iv_author_head to an RCImageView variable, so a
   * view of another class under that ID fails with a ClassCastException.
   */
  @NonNull
  public final RCImageView ivAuthorHead;

  @NonNull
  public final TextView tvAuthorDescription;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvAuthorSign;

  private ItemAuthorInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RCImageView ivAuthorHead, @NonNull TextView tvAuthorDescription,
      @NonNull TextView tvAuthorName, @NonNull TextView tvAuthorSign) {
    this.rootView = rootView;
    this.ivAuthorHead = ivAuthorHead;
    this.tvAuthorDescription = tvAuthorDescription;
    this.tvAuthorName = tvAuthorName;
    this.tvAuthorSign = tvAuthorSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. If attachToParent is true, the root is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_author_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose breaks skip construction and jump to the error path with id still set to
    // the failed lookup.
    missingId: {
      id = R.id.iv_author_head;
      RCImageView ivAuthorHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorHead == null) {
        break missingId;
      }

      id = R.id.tv_author_description;
      TextView tvAuthorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorDescription == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_author_sign;
      TextView tvAuthorSign = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorSign == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which keeps the @NonNull fields
      // honest. The root is cast to LinearLayout here.
      return new ItemAuthorInfoBinding((LinearLayout) rootView, ivAuthorHead, tvAuthorDescription,
          tvAuthorName, tvAuthorSign);
    }
    // getResourceName gives the full name of the missing ID, for example the tv_author_name entry
    // when that is the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
