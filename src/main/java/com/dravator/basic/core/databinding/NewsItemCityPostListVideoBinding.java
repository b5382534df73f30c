/*
 * Binds the news_item_city_post_list_video layout: an included header bound through
 * NewsItemCityPostListTopBinding, a video player, and an RCRelativeLayout with id
 * cityVideoContainer. bind resolves the header first, fully binding its children, then the player,
 * then the cityVideoContainer layout. It builds an instance only when all three exist.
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
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

public final class NewsItemCityPostListVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewsItemCityPostListTopBinding cityTopContainer;

  @NonNull
  public final XYVideoPlayer cityVideo;

  @NonNull
  public final RCRelativeLayout cityVideoContainer;

  private NewsItemCityPostListVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewsItemCityPostListTopBinding cityTopContainer, @NonNull XYVideoPlayer cityVideo,
      @NonNull RCRelativeLayout cityVideoContainer) {
    this.rootView = rootView;
    this.cityTopContainer = cityTopContainer;
    this.cityVideo = cityVideo;
    this.cityVideoContainer = cityVideoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemCityPostListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemCityPostListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so bind always receives the inflated root; a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.news_item_city_post_list_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemCityPostListVideoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.cityTopContainer;
      View cityTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityTopContainer == null) {
        break missingId;
      }
      // The header is bound before the video views are searched, so a missing header child is
      // reported even if cityVideo is also absent.
      NewsItemCityPostListTopBinding binding_cityTopContainer = NewsItemCityPostListTopBinding.bind(cityTopContainer);

      id = R.id.cityVideo;
      // The cast requires the view with id cityVideo to be an XYVideoPlayer; another type gives
      // ClassCastException, not the missing-view message.
      XYVideoPlayer cityVideo = (XYVideoPlayer) ViewBindings.findChildViewById(rootView, id);
      if (cityVideo == null) {
        break missingId;
      }

      id = R.id.cityVideoContainer;
      RCRelativeLayout cityVideoContainer = (RCRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cityVideoContainer == null) {
        break missingId;
      }

      return new NewsItemCityPostListVideoBinding((ConstraintLayout) rootView,
          binding_cityTopContainer, cityVideo, cityVideoContainer);
    }
    // Example: with the header and cityVideo present but no cityVideoContainer, id is
    // R.id.cityVideoContainer and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
