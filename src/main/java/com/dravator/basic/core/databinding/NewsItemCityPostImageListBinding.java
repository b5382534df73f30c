/*
 * Binds the news_item_city_post_image_list layout, whose ConstraintLayout root holds one required
 * image view with id cityImage. inflate creates the tree and hands its root to bind, which finds
 * that child or throws.
 */
package com.dravator.basic.core.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.basic.core.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public final class NewsItemCityPostImageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView cityImage;

  private NewsItemCityPostImageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView cityImage) {
    this.rootView = rootView;
    this.cityImage = cityImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemCityPostImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemCityPostImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching happens in the next step, so with
    // attachToParent true a null parent throws there.
    View root = inflater.inflate(R.layout.news_item_city_post_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemCityPostImageListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.cityImage;
      RCImageView cityImage = (RCImageView) ViewBindings.findChildViewById(rootView, id);
      if (cityImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout gives
      // ClassCastException instead of the missing-view error.
      return new NewsItemCityPostImageListBinding((ConstraintLayout) rootView, cityImage);
    }
    // Reached only when cityImage was not found; the thrown message names that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
