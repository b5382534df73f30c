/*
 * Binds fragment_base_recycler_view and exposes its list and refresh layout as fields. Both
 * inflate overloads pass the inflated root to bind, which checks each view and throws with the id
 * of the first one it cannot find. The root must be a LinearLayout.
 */
package com.dravator.xinhuasdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references to fragment_base_recycler_view, a list fragment: the list and its refresh layout. All views are required.
 */
public final class FragmentBaseRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so callers only get an instance from bind once both views exist.
   */
  private FragmentBaseRecyclerViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation gets the parent for layout params only; attaching is a separate addView.
   */
  @NonNull
  public static FragmentBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_recycler_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the exception names the id of the first one missing.
   */
  @NonNull
  public static FragmentBaseRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labelled block with id set to the id just searched, so the
    // message below names that view; a full pass returns.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentBaseRecyclerViewBinding((LinearLayout) rootView, recyclerView, refreshLayout);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
