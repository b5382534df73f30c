/*
 * Binds the layout item_bank_wealth_manager_layout, whose root is a ConstraintLayout, to one
 * AppCompatImageView, one RichTextView and five AppCompatTextViews. inflate creates the tree and
 * hands it to bind. bind resolves the seven children in the order the fields are declared and
 * builds the binding only when none is missing. The fields are final, so a binding is tied to one
 * view tree and must be recreated for a new one.
 */
package com.dravator.basic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.rich.RichTextView;

public final class ItemBankWealthManagerLayoutBinding implements ViewBinding {
  /**
   * Outermost view returned by getRoot. bind requires it to be a ConstraintLayout and throws a
   * ClassCastException at the cast otherwise.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView newsBankWealthBg;

  @NonNull
  public final AppCompatTextView newsBankWealthDuration;

  /**
   * Typed as RichTextView, so the view with ID news_bank_wealth_limit must be of that class or the
   * lookup assignment throws a ClassCastException.
   */
  @NonNull
  public final RichTextView newsBankWealthLimit;

  @NonNull
  public final AppCompatTextView newsBankWealthName;

  @NonNull
  public final AppCompatTextView newsBankWealthRate;

  @NonNull
  public final AppCompatTextView newsBankWealthRemind;

  @NonNull
  public final AppCompatTextView newsBankWealthTag;

  /**
   * Private. The only caller is bind, and it passes arguments that have already been null-checked.
   */
  private ItemBankWealthManagerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView newsBankWealthBg,
      @NonNull AppCompatTextView newsBankWealthDuration,
      @NonNull RichTextView newsBankWealthLimit,
      @NonNull AppCompatTextView newsBankWealthName,
      @NonNull AppCompatTextView newsBankWealthRate,
      @NonNull AppCompatTextView newsBankWealthRemind,
      @NonNull AppCompatTextView newsBankWealthTag) {
    this.rootView = rootView;
    this.newsBankWealthBg = newsBankWealthBg;
    this.newsBankWealthDuration = newsBankWealthDuration;
    this.newsBankWealthLimit = newsBankWealthLimit;
    this.newsBankWealthName = newsBankWealthName;
    this.newsBankWealthRate = newsBankWealthRate;
    this.newsBankWealthRemind = newsBankWealthRemind;
    this.newsBankWealthTag = newsBankWealthTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankWealthManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps only its own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankWealthManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take that container's layout parameters, while the literal
    // false keeps the inflater from attaching. Attaching is done by addView below, so
    // attachToParent being true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_bank_wealth_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankWealthManagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each of the seven steps assigns id and then breaks on a null result. The
    // first failure therefore decides the message, even if later views are also missing.
    missingId: {
      id = R.id.news_bank_wealth_bg;
      AppCompatImageView newsBankWealthBg = ViewBindings.findChildViewById(rootView, id);
      if (newsBankWealthBg == null) {
        break missingId;
      }

      id = R.id.news_bank_wealth_duration;
      AppCompatTextView newsBankWealthDuration = ViewBindings.findChildViewById(rootView, id);
      if (newsBankWealthDuration == null) {
        break missingId;
      }

      id = R.id.news_bank_wealth_limit;
      RichTextView newsBankWealthLimit = ViewBindings.findChildViewById(rootView, id);
      if (newsBankWealthLimit == null) {
        break missingId;
      }

      id = R.id.news_bank_wealth_name;
      AppCompatTextView newsBankWealthName = ViewBindings.findChildViewById(rootView, id);
      if (newsBankWealthName == null) {
        break missingId;
      }

      id = R.id.news_bank_wealth_rate;
      AppCompatTextView newsBankWealthRate = ViewBindings.findChildViewById(rootView, id);
      if (newsBankWealthRate == null) {
        break missingId;
      }

      id = R.id.news_bank_wealth_remind;
      AppCompatTextView newsBankWealthRemind = ViewBindings.findChildViewById(rootView, id);
      if (newsBankWealthRemind == null) {
        break missingId;
      }

      // Last lookup. If only news_bank_wealth_tag is missing, the six earlier views are found and
      // the message names this one.
      id = R.id.news_bank_wealth_tag;
      AppCompatTextView newsBankWealthTag = ViewBindings.findChildViewById(rootView, id);
      if (newsBankWealthTag == null) {
        break missingId;
      }

      // Reached only when every child was found. The root cast to ConstraintLayout happens at this
      // point, after the lookups.
      return new ItemBankWealthManagerLayoutBinding((ConstraintLayout) rootView, newsBankWealthBg,
          newsBankWealthDuration, newsBankWealthLimit, newsBankWealthName, newsBankWealthRate,
          newsBankWealthRemind, newsBankWealthTag);
    }
    // Converts the numeric id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
