/*
 * Gives typed, non-null access to six views of the fragment_rft_ayw layout: two text views, a
 * CarouselView3, two RelativeLayout containers and a channel RecyclerView. inflate creates the
 * layout and passes its root to bind. bind checks the ids in a fixed order and either returns a
 * binding through the private constructor or throws, naming the first id it could not find.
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
 * Binding for fragment_rft_ayw, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class FragmentRftAywBinding implements ViewBinding {
    /**
     * Private and returned as-is by getRoot, so the root and the fields always belong to one view
     * tree.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCurrentProgramName;

    @NonNull
    public final TextView tvProgramGuides;

    /**
     * Bound by id as a CarouselView3. A view of another class under R.id.carousel makes bind fail
     * with ClassCastException at the lookup.
     */
    @NonNull
    public final CarouselView3 carousel;

    @NonNull
    public final RelativeLayout rlFeaturedPrograms;

    @NonNull
    public final RelativeLayout rlChannelContainer;

    @NonNull
    public final RecyclerView channelRecyclerview;

    /**
     * Only bind calls this, after every view has been found.
     */
    private FragmentRftAywBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCurrentProgramName, @NonNull TextView tvProgramGuides, @NonNull CarouselView3 carousel, @NonNull RelativeLayout rlFeaturedPrograms, @NonNull RelativeLayout rlChannelContainer, @NonNull RecyclerView channelRecyclerview) {
        this.rootView = rootView;
        this.tvCurrentProgramName = tvCurrentProgramName;
        this.tvProgramGuides = tvProgramGuides;
        this.carousel = carousel;
        this.rlFeaturedPrograms = rlFeaturedPrograms;
        this.rlChannelContainer = rlChannelContainer;
        this.channelRecyclerview = channelRecyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRftAywBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root has no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRftAywBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view the layout's own root, while a non-null
        // parent still supplies layout params. Attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_rft_ayw, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRftAywBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it names the view that was missing.
        int id;
        missingId: {
            // Lookup order decides which id is reported when several are absent. Here
            // tv_current_program_name is checked first.
            id = R.id.tv_current_program_name;
            TextView tvCurrentProgramName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentProgramName == null) {
                break missingId;
            }

            id = R.id.tv_program_guides;
            TextView tvProgramGuides = ViewBindings.findChildViewById(rootView, id);
            if (tvProgramGuides == null) {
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

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentRftAywBinding((LinearLayout) rootView, tvCurrentProgramName, tvProgramGuides, carousel, rlFeaturedPrograms, rlChannelContainer, channelRecyclerview);
        }
        // Turns the numeric id into its package:type/entry name, e.g. a missing carousel is
        // reported with a name ending in ":id/carousel".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
