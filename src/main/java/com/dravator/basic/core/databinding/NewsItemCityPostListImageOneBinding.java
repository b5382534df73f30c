/*
 * Binds the news_item_city_post_list_image_one layout: one image view plus an included header
 * section bound through NewsItemCityPostListTopBinding. inflate builds the tree and calls bind,
 * which resolves the image first and the header second, so a layout lacking both reports
 * cityImage.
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

public final class NewsItemCityPostListImageOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView cityImage;

  @NonNull
  public final NewsItemCityPostListTopBinding cityTopContainer;

  private NewsItemCityPostListImageOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView cityImage, @NonNull NewsItemCityPostListTopBinding cityTopContainer) {
    this.rootView = rootView;
    this.cityImage = cityImage;
    this.cityTopContainer = cityTopContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemCityPostListImageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemCityPostListImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView gives the same attached tree; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.news_item_city_post_list_image_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemCityPostListImageOneBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.cityImage;
      RCImageView cityImage = (RCImageView) ViewBindings.findChildViewById(rootView, id);
      if (cityImage == null) {
        break missingId;
      }

      id = R.id.cityTopContainer;
      // Only the header's root is found here; its inner views are resolved by the nested bind on
      // the next line.
      View cityTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityTopContainer == null) {
        break missingId;
      }
      // A failure inside the nested bind surfaces as the header's own missing-view exception,
      // naming an id such as groupTitle rather than cityTopContainer.
      NewsItemCityPostListTopBinding binding_cityTopContainer = NewsItemCityPostListTopBinding.bind(cityTopContainer);

      return new NewsItemCityPostListImageOneBinding((ConstraintLayout) rootView, cityImage,
          binding_cityTopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
