/*
 * Binds the item_jia_xiu_gui_yang_hot_news layout to its two text views, using the same
 * inflate-then-bind path and the same first-missing-ID error as the other bindings.
 */
package com.dravator.basic.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.news.R;

public final class ItemJiaXiuGuiYangHotNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTitle;

  private ItemJiaXiuGuiYangHotNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRank,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJiaXiuGuiYangHotNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJiaXiuGuiYangHotNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards only when asked, so parent may be null
    // only if attachToParent is false.
    View root = inflater.inflate(R.layout.item_jia_xiu_gui_yang_hot_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJiaXiuGuiYangHotNewsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.tv_rank;
      // tv_rank is looked up before tv_title, so if both are absent the error names tv_rank.
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemJiaXiuGuiYangHotNewsBinding((LinearLayout) rootView, tvRank, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
