/*
 * Gives typed handles to the sc_activity_media_preview views: a pager, back and delete icons, and
 * a page-number label. inflate creates the tree unattached and hands it to bind. bind resolves the
 * four ids one after another and either returns a binding holding all of them or throws, naming
 * the first id it could not find.
 */
package net.dravator.topics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.dravator.topics.R;

/**
 * Binding for sc_activity_media_preview, rooted at a FrameLayout. bind sets every field or throws.
 */
public final class ScActivityMediaPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvPageNum;

    @NonNull
    public final ImageView ivDel;

    private ScActivityMediaPreviewBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager, @NonNull ImageView ivBack, @NonNull TextView tvPageNum, @NonNull ImageView ivDel) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.ivBack = ivBack;
        this.tvPageNum = tvPageNum;
        this.ivDel = ivDel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; attaching happens through addView
        // when attachToParent is set.
        View root = inflater.inflate(R.layout.sc_activity_media_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScActivityMediaPreviewBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup skips the constructor call while id still holds the failed
        // lookup, so with only the delete icon absent, id is iv_del.
        missingId: {
            id = R.id.viewPager;
            // viewPager is looked up first, so a layout missing it reports viewPager whatever else
            // is absent.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_page_num;
            TextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPageNum == null) {
                break missingId;
            }

            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            // The root cast needs the layout root to be a FrameLayout; another type throws
            // ClassCastException.
            return new ScActivityMediaPreviewBinding((FrameLayout) rootView, viewPager, ivBack, tvPageNum, ivDel);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
