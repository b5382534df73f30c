/*
 * Gives typed access to the ViewPager2 and the RelativeLayout of the fragment_fly_card_list
 * layout. inflate creates the tree and hands it to bind, which returns a binding only when both
 * ids resolve and otherwise throws NullPointerException naming the missing id.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.main.R;

/**
 * Binding for fragment_fly_card_list, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class FragmentFlyCardListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 viewPager2;

    @NonNull
    public final RelativeLayout rlEmpty;

    private FragmentFlyCardListBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager2, @NonNull RelativeLayout rlEmpty) {
        this.rootView = rootView;
        this.viewPager2 = viewPager2;
        this.rlEmpty = rlEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlyCardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlyCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when a parent is given, then adds the root itself, so bind
        // receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_fly_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlyCardListBinding bind(@NonNull View rootView) {
        int id;
        // viewPager2 is checked before rl_empty, so when both are missing the message names
        // viewPager2.
        missingId: {
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            id = R.id.rl_empty;
            RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
            if (rlEmpty == null) {
                break missingId;
            }

            // A root of any type other than LinearLayout fails this cast.
            return new FragmentFlyCardListBinding((LinearLayout) rootView, viewPager2, rlEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
