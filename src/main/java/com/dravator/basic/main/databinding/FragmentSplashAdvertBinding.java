/*
 * Binds the fragment_splash_advert layout, a FrameLayout root with a list, a skip label and a
 * pager, all three required. inflate creates the tree and passes it to bind. bind looks up the
 * three children by id and throws a NullPointerException naming the first one that is absent.
 */
package com.dravator.basic.main.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.SplashSkipTextView;
import com.dravator.carousel.ScrollableViewPager;

public final class FragmentSplashAdvertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SplashSkipTextView tvSkip;

  @NonNull
  public final ScrollableViewPager viewPager;

  private FragmentSplashAdvertBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SplashSkipTextView tvSkip,
      @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; addView below attaches the view and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_splash_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashAdvertBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in the order recycler_view, tv_skip, view_pager; a missing tv_skip, for example,
    // leaves id at R.id.tv_skip when the block is left.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      SplashSkipTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed, so a missing child
      // is reported before a wrong root type would surface.
      return new FragmentSplashAdvertBinding((FrameLayout) rootView, recyclerView, tvSkip,
          viewPager);
    }
    // Only reached through a break; getResourceName gives the message the readable name of the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
