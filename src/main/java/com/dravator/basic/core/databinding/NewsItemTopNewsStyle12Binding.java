/*
 * Binds the news_item_top_news_style_12 layout, a LinearLayout root with one required
 * MarqueeTextView under tv_top_new. inflate inflates the layout and passes the root to bind. bind
 * looks up the child, casts it and the root, and returns the holder, or throws a
 * NullPointerException naming tv_top_new if the child is missing.
 */
package com.dravator.basic.core.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.marquee.MarqueeTextView;

public final class NewsItemTopNewsStyle12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarqueeTextView tvTopNew;

  private NewsItemTopNewsStyle12Binding(@NonNull LinearLayout rootView,
      @NonNull MarqueeTextView tvTopNew) {
    this.rootView = rootView;
    this.tvTopNew = tvTopNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemTopNewsStyle12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; parent only yields layout params. A true attachToParent adds the
   * root with addView, which needs a non-null parent.
   */
  @NonNull
  public static NewsItemTopNewsStyle12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_top_news_style_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemTopNewsStyle12Binding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_top_new;
      // A view under tv_top_new that is not a MarqueeTextView throws ClassCastException here, not
      // the missing-id error.
      MarqueeTextView tvTopNew = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopNew == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root; any other class throws ClassCastException here
      // even after the child was found.
      return new NewsItemTopNewsStyle12Binding((LinearLayout) rootView, tvTopNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
