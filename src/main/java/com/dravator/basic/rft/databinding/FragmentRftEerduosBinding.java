/*
 * Gives typed, non-null access to eight views of the fragment_rft_eerduos layout. These are the
 * current-programme and guide texts, a "more" text, a channel container with its RecyclerView, a
 * CarouselView3, and a featured-programmes container with a second RecyclerView for programmes.
 * inflate creates the layout and passes its root to bind. bind resolves each id in field order and
 * either builds the binding or throws for the first id it cannot find, so a binding never has a
 * null field.
 */
package com.dravator.basic.rft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dravator.carousel.CarouselView3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.basic.rft.R;

/**
 * Binding for fragment_rft_eerduos, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class FragmentRftEerduosBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which narrows the return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCurrentProgramName;

    @NonNull
    public final TextView tvProgramGuides;

    @NonNull
    public final TextView tvFeaturedProgramsMore;

    @NonNull
    public final RelativeLayout rlChannelContainer;

    /**
     * Two RecyclerViews are bound: this one for channel_recyclerview and programRecyclerview for
     * program_recyclerview. Mixing up their ids would bind the wrong list without any error.
     */
    @NonNull
    public final RecyclerView channelRecyclerview;

    /**
     * Custom view type; a view of another class under R.id.carousel fails with ClassCastException
     * inside bind.
     */
    @NonNull
    public final CarouselView3 carousel;

    @NonNull
    public final RelativeLayout rlFeaturedPrograms;

    @NonNull
    public final RecyclerView programRecyclerview;

    /**
     * Private; the parameter order matches the lookup order in bind and the field order.
     */
    private FragmentRftEerduosBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCurrentProgramName, @NonNull TextView tvProgramGuides, @NonNull TextView tvFeaturedProgramsMore, @NonNull RelativeLayout rlChannelContainer, @NonNull RecyclerView channelRecyclerview, @NonNull CarouselView3 carousel, @NonNull RelativeLayout rlFeaturedPrograms, @NonNull RecyclerView programRecyclerview) {
        this.rootView = rootView;
        this.tvCurrentProgramName = tvCurrentProgramName;
        this.tvProgramGuides = tvProgramGuides;
        this.tvFeaturedProgramsMore = tvFeaturedProgramsMore;
        this.rlChannelContainer = rlChannelContainer;
        this.channelRecyclerview = channelRecyclerview;
        this.carousel = carousel;
        this.rlFeaturedPrograms = rlFeaturedPrograms;
        this.programRecyclerview = programRecyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRftEerduosBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is neither attached nor given
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRftEerduosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's root; with true the inflater would return the
        // parent. The parent, if any, still provides layout params.
        View root = inflater.inflate(R.layout.fragment_rft_eerduos, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRftEerduosBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it is the missing one.
        int id;
        // Each failed check breaks out of this labelled block, skipping the return and reaching
        // the throw below.
        missingId: {
            id = R.id.tv_current_program_name;
            // findChildViewById searches the root's descendants, not the root itself.
            TextView tvCurrentProgramName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentProgramName == null) {
                break missingId;
            }

            id = R.id.tv_program_guides;
            TextView tvProgramGuides = ViewBindings.findChildViewById(rootView, id);
            if (tvProgramGuides == null) {
                break missingId;
            }

            id = R.id.tv_featured_programs_more;
            TextView tvFeaturedProgramsMore = ViewBindings.findChildViewById(rootView, id);
            if (tvFeaturedProgramsMore == null) {
                break missingId;
            }

            id = R.id.rlChannelContainer;
            RelativeLayout rlChannelContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlChannelContainer == null) {
                break missingId;
            }

            id = R.id.channel_recyclerview;
            RecyclerView channelRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (channelRecyclerview == null) {
                break missingId;
            }

            id = R.id.carousel;
            CarouselView3 carousel = ViewBindings.findChildViewById(rootView, id);
            if (carousel == null) {
                break missingId;
            }

            id = R.id.rl_featured_programs;
            RelativeLayout rlFeaturedPrograms = ViewBindings.findChildViewById(rootView, id);
            if (rlFeaturedPrograms == null) {
                break missingId;
            }

            id = R.id.program_recyclerview;
            RecyclerView programRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (programRecyclerview == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentRftEerduosBinding((LinearLayout) rootView, tvCurrentProgramName, tvProgramGuides, tvFeaturedProgramsMore, rlChannelContainer, channelRecyclerview, carousel, rlFeaturedPrograms, programRecyclerview);
        }
        // With tv_featured_programs_more absent, the first two checks pass. id then holds
        // R.id.tv_featured_programs_more, and the message ends in ":id/tv_featured_programs_more".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
