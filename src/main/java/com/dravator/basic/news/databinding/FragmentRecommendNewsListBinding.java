/*
 * Exposes the root and four child views of fragment_recommend_news_list as fields, so the list
 * screen reaches its refresh layout, RecyclerView, scroll view and empty view without id lookups.
 * Both inflate overloads inflate the layout detached and delegate to bind. bind builds the binding
 * only when all four children are found.
 */
package com.dravator.basic.news.databinding;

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
import com.dravator.basic.core.widget.recommend.RecommendSmartRefreshLayout;
import com.dravator.basic.news.R;

/**
 * Binding for R.layout.fragment_recommend_news_list: the recommended list in its refresh layout,
 * and the empty view in a scroll view over it. The root (base_root) is a RelativeLayout.
 */
public final class FragmentRecommendNewsListBinding implements ViewBinding {
  /**
   * rootView and baseRoot hold the same RelativeLayout object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseRoot;

  @NonNull
  public final EmptyLayout emptyView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecommendSmartRefreshLayout refreshLayout;

  private FragmentRecommendNewsListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout baseRoot,
      @NonNull EmptyLayout emptyView, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull RecommendSmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.baseRoot = baseRoot;
    this.emptyView = emptyView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so bind always gets the layout's own
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recommend_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks the views up in field order; the exception names the id of the first one missing. */
  @NonNull
  public static FragmentRecommendNewsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // base_root is the root itself, and findChildViewById looks only below the root, so the root
      // is taken by cast instead of by lookup. A root of any other class throws ClassCastException
      // here, before any id is checked.
      RelativeLayout baseRoot = (RelativeLayout) rootView;

      // Example: if empty_view exists but nested_scroll_view does not, id is
      // R.id.nested_scroll_view at the break. recyclerView and refreshLayout are then never looked
      // up, and the exception names nested_scroll_view.
      id = R.id.empty_view;
      EmptyLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RecommendSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The repeated cast yields the same object as baseRoot.
      return new FragmentRecommendNewsListBinding((RelativeLayout) rootView, baseRoot, emptyView,
          nestedScrollView, recyclerView, refreshLayout);
    }
    // Reached only through a break, so id always holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
