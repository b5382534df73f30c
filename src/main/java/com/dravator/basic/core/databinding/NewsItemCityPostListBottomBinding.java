/*
 * Binds the news_item_city_post_list_bottom layout, whose root holds four text views: cityAddress,
 * cityComment, cityPlate and cityPraise. inflate builds the tree and calls bind. bind looks up
 * each view in that fixed order and builds an instance only when all four exist, so its public
 * fields are never null.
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

import com.dravator.basic.core.R;
public final class NewsItemCityPostListBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cityAddress;

  @NonNull
  public final TextView cityComment;

  @NonNull
  public final TextView cityPlate;

  @NonNull
  public final TextView cityPraise;

  private NewsItemCityPostListBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cityAddress, @NonNull TextView cityComment, @NonNull TextView cityPlate,
      @NonNull TextView cityPraise) {
    this.rootView = rootView;
    this.cityAddress = cityAddress;
    this.cityComment = cityComment;
    this.cityPlate = cityPlate;
    this.cityPraise = cityPraise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemCityPostListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemCityPostListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only provides layout params; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.news_item_city_post_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemCityPostListBottomBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If cityAddress and cityComment
      // exist but cityPlate does not, id is still R.id.cityPlate when the block is left,
      // cityPraise is never checked, and the message names cityPlate.
      id = R.id.cityAddress;
      TextView cityAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityAddress == null) {
        break missingId;
      }

      id = R.id.cityComment;
      TextView cityComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityComment == null) {
        break missingId;
      }

      id = R.id.cityPlate;
      TextView cityPlate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityPlate == null) {
        break missingId;
      }

      id = R.id.cityPraise;
      TextView cityPraise = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityPraise == null) {
        break missingId;
      }

      return new NewsItemCityPostListBottomBinding((ConstraintLayout) rootView, cityAddress,
          cityComment, cityPlate, cityPraise);
    }
    // Converts the failing id to its resource name for the message; the exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
