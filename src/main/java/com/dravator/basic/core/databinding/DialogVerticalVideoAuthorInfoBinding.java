/*
 * Binds the layout dialog_vertical_video_author_info, whose root is a LinearLayout, to typed
 * fields for an ImageView, a RecyclerView and three TextViews. Both inflate overloads end in bind.
 * bind resolves the children by ID one after another and throws on the first one that is missing.
 * The root is exposed twice, through getRoot and through layoutAuthorInfoDialog, and both hold the
 * same object.
 */
package com.dravator.basic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.core.R;

public final class DialogVerticalVideoAuthorInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  /**
   * Same object as rootView. bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout layoutAuthorInfoDialog;

  @NonNull
  public final RecyclerView rvAuthorList;

  @NonNull
  public final TextView tvDialogDescription;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDialogUserName;

  private DialogVerticalVideoAuthorInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull LinearLayout layoutAuthorInfoDialog,
      @NonNull RecyclerView rvAuthorList, @NonNull TextView tvDialogDescription,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvDialogUserName) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.layoutAuthorInfoDialog = layoutAuthorInfoDialog;
    this.rvAuthorList = rvAuthorList;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogUserName = tvDialogUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerticalVideoAuthorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerticalVideoAuthorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so a null parent together with true
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_vertical_video_author_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerticalVideoAuthorInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      // The child lookups search only the root's descendants, so the root is taken by a cast
      // instead. This step needs no null check and never leads to the missing-ID path.
      LinearLayout layoutAuthorInfoDialog = (LinearLayout) rootView;

      id = R.id.rv_author_list;
      RecyclerView rvAuthorList = ViewBindings.findChildViewById(rootView, id);
      if (rvAuthorList == null) {
        break missingId;
      }

      id = R.id.tv_dialog_description;
      TextView tvDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDescription == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_user_name;
      TextView tvDialogUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUserName == null) {
        break missingId;
      }

      return new DialogVerticalVideoAuthorInfoBinding((LinearLayout) rootView, ivDialogClose,
          layoutAuthorInfoDialog, rvAuthorList, tvDialogDescription, tvDialogTitle, tvDialogUserName);
    }
    // For example, if iv_dialog_close and rv_author_list are found but tv_dialog_description is
    // not, the message carries the resource name of tv_dialog_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
