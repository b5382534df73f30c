/*
 * Binds recycler_item_qnh_qu_xian, a layout made of one TextView that is both the root and
 * tvLocation; bind only null-checks the root and casts it.
 */
package com.dravator.basic.main.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.basic.main.R;

public final class RecyclerItemQnhQuXianBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Always the same object as rootView, so text set through this field is what getRoot shows.
   */
  @NonNull
  public final TextView tvLocation;

  private RecyclerItemQnhQuXianBinding(@NonNull TextView rootView,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemQnhQuXianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemQnhQuXianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; addView attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_item_qnh_qu_xian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemQnhQuXianBinding bind(@NonNull View rootView) {
    // Guards against null because no child lookup would reject it; a root that is not a TextView
    // fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvLocation = (TextView) rootView;

    return new RecyclerItemQnhQuXianBinding((TextView) rootView, tvLocation);
  }
}
