/*
 * View binding for activity_tbs_reader. It holds a RelativeLayout root and six child views found
 * by ID. inflate creates the layout unattached, adds it to a parent when asked, then calls bind.
 * bind looks the IDs up in the order left_btn, li_root, ll_top_title, number_progress_bar,
 * right_btn, title_tv. It returns a binding only if all six are found, and otherwise throws a
 * NullPointerException naming the first ID that was missing.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vector.update_app.view.NumberProgressBar;
import com.dravator.basic.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTbsReaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton leftBtn;

  @NonNull
  public final FrameLayout liRoot;

  @NonNull
  public final LinearLayout llTopTitle;

  /**
   * The number_progress_bar element must be this NumberProgressBar widget, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final NumberProgressBar numberProgressBar;

  @NonNull
  public final ImageButton rightBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances exist only through bind, once every lookup has returned non-null.
   */
  private ActivityTbsReaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton leftBtn, @NonNull FrameLayout liRoot,
      @NonNull LinearLayout llTopTitle, @NonNull NumberProgressBar numberProgressBar,
      @NonNull ImageButton rightBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.liRoot = liRoot;
    this.llTopTitle = llTopTitle;
    this.numberProgressBar = numberProgressBar;
    this.rightBtn = rightBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTbsReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTbsReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding manually means the returned binding always wraps the
    // inflated root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_tbs_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTbsReaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and stop at the first null. When several IDs are absent, only
    // the earliest in that order is reported.
    missingId: {
      id = R.id.left_btn;
      ImageButton leftBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.li_root;
      FrameLayout liRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (liRoot == null) {
        break missingId;
      }

      id = R.id.ll_top_title;
      LinearLayout llTopTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopTitle == null) {
        break missingId;
      }

      id = R.id.number_progress_bar;
      NumberProgressBar numberProgressBar = (NumberProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (numberProgressBar == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageButton rightBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityTbsReaderBinding((RelativeLayout) rootView, leftBtn, liRoot, llTopTitle,
          numberProgressBar, rightBtn, titleTv);
    }
    // The numeric ID left in id from the failed step is turned into its package:id/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
