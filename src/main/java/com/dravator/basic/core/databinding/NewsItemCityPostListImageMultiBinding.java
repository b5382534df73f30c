/*
 * Binds the news_item_city_post_list_image_multi layout: a RecyclerView of images plus an included
 * header section bound through NewsItemCityPostListTopBinding. bind finds the RecyclerView, then
 * the header's root view, and hands that root to the header binding's bind. A returned instance
 * therefore holds a fully bound header too.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
public final class NewsItemCityPostListImageMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cityImages;

  /**
   * Nested binding over the included header view; its widgets are reached through it, for example
   * cityTopContainer.groupName.
   */
  @NonNull
  public final NewsItemCityPostListTopBinding cityTopContainer;

  private NewsItemCityPostListImageMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cityImages, @NonNull NewsItemCityPostListTopBinding cityTopContainer) {
    this.rootView = rootView;
    this.cityImages = cityImages;
    this.cityTopContainer = cityTopContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemCityPostListImageMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemCityPostListImageMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_city_post_list_image_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemCityPostListImageMultiBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.cityImages;
      RecyclerView cityImages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cityImages == null) {
        break missingId;
      }

      id = R.id.cityTopContainer;
      // Kept as a plain View because it is bound by its own binding class rather than used as a
      // widget here.
      View cityTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityTopContainer == null) {
        break missingId;
      }
      // The nested bind checks the header's seven children itself. If one is missing, it throws
      // with that inner id, and the outer missingId block is never reached.
      NewsItemCityPostListTopBinding binding_cityTopContainer = NewsItemCityPostListTopBinding.bind(cityTopContainer);

      return new NewsItemCityPostListImageMultiBinding((ConstraintLayout) rootView, cityImages,
          binding_cityTopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
