/*
 * View binding for activity_search, a RelativeLayout root holding thirteen id-bound views. They
 * are an EmptyLayout, two FrameLayouts, three ImageViews, a LinearLayout, a RecyclerView, two
 * RelativeLayouts, an EditText and two TextViews. bind resolves them by id in declaration order
 * and fails with a NullPointerException naming the first missing id. Both inflate overloads build
 * the tree from activity_search and then call bind.
 */
package com.dravator.basic.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.main.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * EmptyLayout is a project widget, so the layout must declare that class under empty_view for
   * the typed lookup to succeed.
   */
  @NonNull
  public final EmptyLayout emptyView;

  @NonNull
  public final FrameLayout flBannerContainer;

  @NonNull
  public final FrameLayout flBodySearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivHistoryClear;

  @NonNull
  public final ImageView ivSpeech;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlSerarchHistory;

  /**
   * The only editable view in the binding; its EditText type comes from the layout declaration.
   */
  @NonNull
  public final EditText searchkey;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchType;

  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull EmptyLayout emptyView,
      @NonNull FrameLayout flBannerContainer, @NonNull FrameLayout flBodySearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivHistoryClear, @NonNull ImageView ivSpeech,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlSerarchHistory,
      @NonNull EditText searchkey, @NonNull TextView tvSearch, @NonNull TextView tvSearchType) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flBannerContainer = flBannerContainer;
    this.flBodySearch = flBodySearch;
    this.ivClear = ivClear;
    this.ivHistoryClear = ivHistoryClear;
    this.ivSpeech = ivSpeech;
    this.llTitle = llTitle;
    this.recyclerview = recyclerview;
    this.rlContent = rlContent;
    this.rlSerarchHistory = rlSerarchHistory;
    this.searchkey = searchkey;
    this.tvSearch = tvSearch;
    this.tvSearchType = tvSearchType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Attachment is done by hand after a detached inflate; attachToParent true with a null parent
    // throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a full pass returns from inside it, and any break jumps past the return to
    // the error path.
    missingId: {
      // Each lookup searches below rootView for the id just stored, so id always names the view
      // being checked when a break happens.
      id = R.id.empty_view;
      EmptyLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_banner_container;
      FrameLayout flBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = R.id.fl_body_search;
      FrameLayout flBodySearch = ViewBindings.findChildViewById(rootView, id);
      if (flBodySearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_history_clear;
      ImageView ivHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryClear == null) {
        break missingId;
      }

      id = R.id.iv_speech;
      ImageView ivSpeech = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeech == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // Field and id names follow the layout's spelling, so they change together with the layout
      // id.
      id = R.id.rl_serarch_history;
      RelativeLayout rlSerarchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlSerarchHistory == null) {
        break missingId;
      }

      id = R.id.searchkey;
      EditText searchkey = ViewBindings.findChildViewById(rootView, id);
      if (searchkey == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_type;
      TextView tvSearchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchType == null) {
        break missingId;
      }

      // The root cast is unchecked until here: a root that is not a RelativeLayout throws
      // ClassCastException after every child has been found.
      return new ActivitySearchBinding((RelativeLayout) rootView, emptyView, flBannerContainer,
          flBodySearch, ivClear, ivHistoryClear, ivSpeech, llTitle, recyclerview, rlContent,
          rlSerarchHistory, searchkey, tvSearch, tvSearchType);
    }
    // Reached only through a break; for example, when the searchkey EditText is absent the message
    // carries a full resource name ending in id/searchkey.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
