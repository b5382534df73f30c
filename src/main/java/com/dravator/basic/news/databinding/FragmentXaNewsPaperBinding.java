/*
 * Exposes seven child views of fragment_xa_news_paper as non-null fields: two containers, the
 * CarouselView3 with its CarouselDotIndicator, an image, the front page RecyclerView and a text
 * view. Both inflate overloads inflate the layout unattached and hand the root to bind. bind looks
 * the seven ids up in order and creates the binding only if none is missing; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.dravator.basic.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.news.R;
import com.dravator.carousel.CarouselDotIndicator;
import com.dravator.carousel.CarouselView3;

/**
 * Binding for R.layout.fragment_xa_news_paper: the period carousel with its dots, and the front
 * page section (header with the More link, article list). The root is a LinearLayout.
 */
public final class FragmentXaNewsPaperBinding implements ViewBinding {
  /**
   * The layout's root, held apart from the seven children and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final CarouselDotIndicator indicator;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final CarouselView3 rvBanner;

  @NonNull
  public final RecyclerView rvFrontPage;

  @NonNull
  public final FrameLayout topView;

  @NonNull
  public final TextView tvMore;

  /**
   * Private, and called only from bind after all seven lookups have succeeded.
   */
  private FragmentXaNewsPaperBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clContent,
      @NonNull CarouselDotIndicator indicator, @NonNull ImageView ivImg,
      @NonNull CarouselView3 rvBanner, @NonNull RecyclerView rvFrontPage,
      @NonNull FrameLayout topView, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.indicator = indicator;
    this.ivImg = ivImg;
    this.rvBanner = rvBanner;
    this.rvFrontPage = rvFrontPage;
    this.topView = topView;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXaNewsPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXaNewsPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from parent, while
    // bind receives the layout's own root. A true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_xa_news_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks the views up in field order; the exception names the id of the first one missing. */
  @NonNull
  public static FragmentXaNewsPaperBinding bind(@NonNull View rootView) {
    int id;
    // Trace: with cl_content, indicator and ivImg present but rv_banner absent, id is
    // R.id.rv_banner when the break fires. The last three lookups are skipped, and the message
    // carries the resource name of rv_banner.
    missingId: {
      id = R.id.cl_content;
      // Each lookup searches the root's descendants and yields null, not an exception, when the id
      // is absent. A view of the wrong class under the id fails with ClassCastException instead.
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.indicator;
      CarouselDotIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      CarouselView3 rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.rv_front_page;
      RecyclerView rvFrontPage = ViewBindings.findChildViewById(rootView, id);
      if (rvFrontPage == null) {
        break missingId;
      }

      id = R.id.topView;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentXaNewsPaperBinding((LinearLayout) rootView, clContent, indicator, ivImg,
          rvBanner, rvFrontPage, topView, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
