/*
 * Gives typed handles to the sc_activity_my_attention views: a back icon, a tab strip and a pager.
 * inflate builds the tree unattached and passes it to bind. bind finds the three ids under the
 * root in order and returns a binding only when all of them exist, so every field is non-null for
 * the binding's whole life.
 */
package net.dravator.topics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.topics.R;

/**
 * Binding for sc_activity_my_attention, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class ScActivityMyAttentionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TabLayout tlTabs;

    @NonNull
    public final ViewPager2 viewPager;

    private ScActivityMyAttentionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TabLayout tlTabs, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tlTabs = tlTabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScActivityMyAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScActivityMyAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attaching to the addView below. When attachToParent is set, parent
        // is dereferenced there, so a parent must be given in that case.
        View root = inflater.inflate(R.layout.sc_activity_my_attention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScActivityMyAttentionBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks to the throw, which names id, the last id tried. For example,
        // with tl_tabs absent the message names tl_tabs, and viewPager is never searched.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tl_tabs;
            TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
            if (tlTabs == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The LinearLayout cast fails with ClassCastException if the layout root is of another
            // type.
            return new ScActivityMyAttentionBinding((LinearLayout) rootView, ivBack, tlTabs, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
