/*
 * Binds the news_item_gz_bank_wealth layout: a top ConstraintLayout, a title text, a RecyclerView
 * and a tvMore text, plus the root exposed a second time as rlItemRoot. inflate creates the tree
 * and calls bind, which checks each child in field order and throws on the first one absent.
 */
package com.dravator.basic.core.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
public final class NewsItemGzBankWealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cssbtEleTitle;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView and the value getRoot returns; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout rlItemRoot;

  @NonNull
  public final TextView tvMore;

  private NewsItemGzBankWealthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cssbtEleTitle, @NonNull ConstraintLayout layoutTop,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rlItemRoot,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.cssbtEleTitle = cssbtEleTitle;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.rlItemRoot = rlItemRoot;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemGzBankWealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemGzBankWealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching, when requested, is a separate addView call
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.news_item_gz_bank_wealth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemGzBankWealthBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.cssbt_ele_title;
      TextView cssbtEleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cssbtEleTitle == null) {
        break missingId;
      }

      id = R.id.layout_top;
      // layout_top must be a ConstraintLayout found below the root; it is distinct from the root,
      // which is taken without lookup further down.
      ConstraintLayout layoutTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Assigning rlItemRoot leaves id at R.id.recycler_view, but that value is never reported,
      // because id is reset before the next lookup.
      ConstraintLayout rlItemRoot = (ConstraintLayout) rootView;

      id = R.id.tv_more;
      TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new NewsItemGzBankWealthBinding((ConstraintLayout) rootView, cssbtEleTitle, layoutTop,
          recyclerView, rlItemRoot, tvMore);
    }
    // Example: if every child but tv_more exists, id is R.id.tv_more here and the exception
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
