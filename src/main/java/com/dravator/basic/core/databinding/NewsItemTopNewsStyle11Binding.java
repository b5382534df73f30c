/*
 * Binds the news_item_top_news_style_11 layout, a LinearLayout root holding one required
 * Marquee2TextView under tv_top_new. inflate inflates the layout and delegates to bind. bind looks
 * that child up, casts both it and the root, and returns the holder, or throws naming tv_top_new
 * when the child is absent.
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
import com.dravator.basic.core.widget.marquee.Marquee2TextView;

public final class NewsItemTopNewsStyle11Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Marquee2TextView tvTopNew;

  private NewsItemTopNewsStyle11Binding(@NonNull LinearLayout rootView,
      @NonNull Marquee2TextView tvTopNew) {
    this.rootView = rootView;
    this.tvTopNew = tvTopNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemTopNewsStyle11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes layout params during inflation. With attachToParent true it must be
   * non-null, since addView is then called on it.
   */
  @NonNull
  public static NewsItemTopNewsStyle11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_top_news_style_11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemTopNewsStyle11Binding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_top_new;
      // The same id in another layout may hold a different class. Here, a view that is not a
      // Marquee2TextView throws ClassCastException.
      Marquee2TextView tvTopNew = (Marquee2TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopNew == null) {
        break missingId;
      }

      return new NewsItemTopNewsStyle11Binding((LinearLayout) rootView, tvTopNew);
    }
    // Only tv_top_new is looked up, so id here is always that id, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
