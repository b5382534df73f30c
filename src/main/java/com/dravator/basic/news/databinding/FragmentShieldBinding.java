/*
 * Binds the views of the fragment_shield layout to typed fields, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which looks up nine child views by ID in a
 * fixed order. It builds an instance only when every one is found, and otherwise throws naming the
 * first missing ID. The fields are final and set once in the private constructor, so an instance
 * always reflects the root it was bound to.
 */
package com.dravator.basic.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.news.R;

public final class FragmentShieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llShield;

  @NonNull
  public final LRecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvShield;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineConfirm;

  private FragmentShieldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llShield, @NonNull LRecyclerView recyclerView,
      @NonNull TextView tvConfirm, @NonNull TextView tvRefresh, @NonNull TextView tvShield,
      @NonNull TextView tvTitle, @NonNull View viewLine, @NonNull View viewLineConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llShield = llShield;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvRefresh = tvRefresh;
    this.tvShield = tvShield;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewLineConfirm = viewLineConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. When a parent is given, the root gets layout
    // parameters generated from it, but the view itself is only added by hand on the next step.
    View root = inflater.inflate(R.layout.fragment_shield, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The single-argument inflate passes null and false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShieldBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that the first missing view can be reported below.
    int id;
    // The labeled block acts as a jump target. Any null lookup breaks out with id still holding
    // the failed ID, and only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_shield;
      LinearLayout llShield = ViewBindings.findChildViewById(rootView, id);
      if (llShield == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_shield;
      TextView tvShield = ViewBindings.findChildViewById(rootView, id);
      if (tvShield == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_confirm;
      View viewLineConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewLineConfirm == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, otherwise this cast throws ClassCastException
      // rather than the missing-view error.
      return new FragmentShieldBinding((RelativeLayout) rootView, ivClose, llShield, recyclerView,
          tvConfirm, tvRefresh, tvShield, tvTitle, viewLine, viewLineConfirm);
    }
    // getResourceName turns the numeric ID into its resource name for the message. If both
    // iv_close and tv_title are absent, only iv_close is reported, because the lookups stop at the
    // first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
