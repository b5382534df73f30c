/*
 * Binds the news_item_style_card_activity layout, whose ConstraintLayout root holds one required
 * child, a CarouselView4. inflate inflates the layout and passes its root to bind. bind finds the
 * carousel by id, reuses the root as rlItemRoot, and builds the holder, throwing with the
 * carousel's resource name if it is absent.
 */
package com.dravator.basic.core.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.carousel.CarouselView4;

public final class NewsItemStyleCardActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarouselView4 carousel;

  @NonNull
  public final ConstraintLayout rlItemRoot;

  private NewsItemStyleCardActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselView4 carousel, @NonNull ConstraintLayout rlItemRoot) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.rlItemRoot = rlItemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemStyleCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only gives layout params. A true attachToParent calls
   * addView on parent, so parent must then be non-null.
   */
  @NonNull
  public static NewsItemStyleCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_style_card_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemStyleCardActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.carousel;
      CarouselView4 carousel = (CarouselView4) ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      // The root is this field, so rlItemRoot and getRoot() are one view. A root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout rlItemRoot = (ConstraintLayout) rootView;

      return new NewsItemStyleCardActivityBinding((ConstraintLayout) rootView, carousel,
          rlItemRoot);
    }
    // Only the carousel lookup can break here, so the message always names R.id.carousel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
