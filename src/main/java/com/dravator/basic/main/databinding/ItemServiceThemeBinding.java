/*
 * Binds the item_service_theme layout to typed fields: a ConstraintLayout root, a RecyclerView and
 * two TextViews. Both inflate overloads inflate the layout and pass it to bind. bind finds the
 * three children by id and builds the instance, or throws a NullPointerException naming the first
 * child it cannot find.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemServiceThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView recyclerFour;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private ItemServiceThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView recyclerFour,
      @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.recyclerFour = recyclerFour;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens separately below, and only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.item_service_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceThemeBinding bind(@NonNull View rootView) {
    int id;
    // clRoot is taken by casting rootView rather than by lookup. findChildViewById searches only
    // below the root, so it could not find the root by its own id. A root of any other type throws
    // ClassCastException before any child is checked.
    missingId: {
      // The root view itself is the clRoot layout
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Checked first, so if recycler_four and tv_more are both missing, the error names
      // recycler_four.
      id = R.id.recycler_four;
      RecyclerView recyclerFour = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerFour == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and clRoot are passed the same object, so getRoot() and clRoot refer to one view.
      return new ItemServiceThemeBinding((ConstraintLayout) rootView, clRoot, recyclerFour, tvMore,
          tvTitle);
    }
    // Reached only through a break, when id still holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
