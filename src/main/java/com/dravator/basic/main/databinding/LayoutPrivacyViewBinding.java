/*
 * Binds layout_privacy_view, whose MotionLayout root carries a card, a mask view and a ViewStub.
 * bind resolves the card, the mask and the stub by id and exposes the root twice, through getRoot
 * and as privacyRoot. Any missing child ends in a NullPointerException that names its id.
 */
package com.dravator.basic.main.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.card.MaterialCardView;
import com.dravator.basic.main.R;

public final class LayoutPrivacyViewBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final MaterialCardView privacyContent;

  @NonNull
  public final View privacyMask;

  @NonNull
  public final MotionLayout privacyRoot;

  /**
   * Typed as ViewStub, so bind needs the stub itself under privacy_stub when it runs; if that
   * lookup returns null, bind throws.
   */
  @NonNull
  public final ViewStub privacyStub;

  private LayoutPrivacyViewBinding(@NonNull MotionLayout rootView,
      @NonNull MaterialCardView privacyContent, @NonNull View privacyMask,
      @NonNull MotionLayout privacyRoot, @NonNull ViewStub privacyStub) {
    this.rootView = rootView;
    this.privacyContent = privacyContent;
    this.privacyMask = privacyMask;
    this.privacyRoot = privacyRoot;
    this.privacyStub = privacyStub;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; addView attaches the view afterwards and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_privacy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.privacy_content;
      MaterialCardView privacyContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyContent == null) {
        break missingId;
      }

      id = R.id.privacy_mask;
      // Declared as plain View, so any view class found under privacy_mask is accepted.
      View privacyMask = ViewBindings.findChildViewById(rootView, id);
      if (privacyMask == null) {
        break missingId;
      }

      // Cast rather than looked up, and placed between lookups without changing id; a root that is
      // not a MotionLayout throws ClassCastException here after the card and mask were found.
      MotionLayout privacyRoot = (MotionLayout) rootView;

      id = R.id.privacy_stub;
      ViewStub privacyStub = ViewBindings.findChildViewById(rootView, id);
      if (privacyStub == null) {
        break missingId;
      }

      return new LayoutPrivacyViewBinding((MotionLayout) rootView, privacyContent, privacyMask,
          privacyRoot, privacyStub);
    }
    // Only reached by a break; the failing id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
