/*
 * Gives typed, non-null access to eight views of the fragment_rft_on_demand layout. These are a
 * RadioDetailPlayer; title, time and play-list texts; a cover and a blurred background image; and
 * a volume view with its progress bar. inflate creates the layout and passes its root to bind.
 * bind checks the ids in that order and either builds the binding or throws for the first one
 * absent, so every field is set whenever a binding exists.
 */
package com.dravator.basic.rft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.rft.R;
import com.dravator.basic.rft.widget.RadioDetailPlayer;

/**
 * Binding for fragment_rft_on_demand, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class FragmentRftOnDemandBinding implements ViewBinding {
    /**
     * Returned by getRoot, so the root is the LinearLayout that bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Custom player view; if R.id.player names a view of another class, bind throws
     * ClassCastException at the lookup.
     */
    @NonNull
    public final RadioDetailPlayer player;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvPlayList;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivBlurBg;

    /**
     * Declared as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View volumeView;

    @NonNull
    public final ProgressBar volumeProgressbar;

    /**
     * Private; built only from bind once every lookup has succeeded.
     */
    private FragmentRftOnDemandBinding(@NonNull LinearLayout rootView, @NonNull RadioDetailPlayer player, @NonNull TextView tvTitle, @NonNull TextView tvTime, @NonNull TextView tvPlayList, @NonNull ImageView ivImg, @NonNull ImageView ivBlurBg, @NonNull View volumeView, @NonNull ProgressBar volumeProgressbar) {
        this.rootView = rootView;
        this.player = player;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
        this.tvPlayList = tvPlayList;
        this.ivImg = ivImg;
        this.ivBlurBg = ivBlurBg;
        this.volumeView = volumeView;
        this.volumeProgressbar = volumeProgressbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRftOnDemandBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no parent layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRftOnDemandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With true the inflater would return the parent; false keeps the return value the
        // layout's root. Layout params still come from the parent when one is given.
        View root = inflater.inflate(R.layout.fragment_rft_on_demand, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRftOnDemandBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw below can name the view that failed.
        int id;
        // Any break jumps past the return to the throw. Only a run through all eight checks
        // returns a binding.
        missingId: {
            id = R.id.player;
            // findChildViewById searches the root's descendants only, not the root itself.
            RadioDetailPlayer player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_play_list;
            TextView tvPlayList = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayList == null) {
                break missingId;
            }

            id = R.id.ivImg;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_blur_bg;
            ImageView ivBlurBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBlurBg == null) {
                break missingId;
            }

            id = R.id.volume_view;
            View volumeView = ViewBindings.findChildViewById(rootView, id);
            if (volumeView == null) {
                break missingId;
            }

            id = R.id.volume_progressbar;
            ProgressBar volumeProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (volumeProgressbar == null) {
                break missingId;
            }

            // ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentRftOnDemandBinding((LinearLayout) rootView, player, tvTitle, tvTime, tvPlayList, ivImg, ivBlurBg, volumeView, volumeProgressbar);
        }
        // For example, with only volume_progressbar absent, all seven earlier checks pass. The
        // message then ends in ":id/volume_progressbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
