/*
 * Holds typed references to the views of the news list layout, made either by inflating the layout
 * or by binding an existing root. inflate always inflates detached, then adds the root to the
 * parent itself when asked, so both paths end in bind. bind resolves each child id in turn and
 * builds the binding only when all four are found, and the root doubles as baseRoot.
 */
package com.dravator.basic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references to fragment_base_news_list, the news list frame: the refresh layout with its
 * list, and the scroll view holding the empty/loading cover. All views are required.
 */
public final class FragmentBaseNewsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseRoot;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final EmptyLayout emptyView;

  private FragmentBaseNewsListBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView nestedScrollView, @NonNull EmptyLayout emptyView) {
    this.rootView = rootView;
    // baseRoot is the root view itself, not a separate child, so both fields name the same
    // RelativeLayout.
    this.baseRoot = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.nestedScrollView = nestedScrollView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater makes no layout params for the root, so its layout_
    // attributes apply only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params be built, while passing false leaves attaching to
    // attachToParent. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_base_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the exception names the id of the first one missing.
   */
  @NonNull
  public static FragmentBaseNewsListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id under lookup, so after a break it names the first missing view. For
    // example, if recyclerView is absent, the block exits with id set to R.id.recyclerView, and
    // the refresh layout found before it is dropped.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBaseNewsListBinding((RelativeLayout) rootView, refreshLayout, recyclerView,
          nestedScrollView, emptyView);
    }
    // The resource name is looked up only on this failure path, so a successful bind never pays
    // for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
