/*
 * Resolves the change-a-batch text view and the RecyclerView of one layout and keeps them beside
 * its LinearLayout root. Both inflate overloads end in bind, which looks each id up in turn and
 * either returns a binding with every field set or throws naming the first id it could not find.
 */
package net.dravator.topics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.topics.R;

/**
 * Binding for sc_layout_recommend_strait_friend, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class ScLayoutRecommendStraitFriendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvChangeABatch;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so a binding only comes out of bind once all views are found.
     */
    private ScLayoutRecommendStraitFriendBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChangeABatch, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.tvChangeABatch = tvChangeABatch;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScLayoutRecommendStraitFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScLayoutRecommendStraitFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed so the root gets layout params from it, but attaching is left to
        // addView below; with attachToParent true a null parent throws there.
        View root = inflater.inflate(R.layout.sc_layout_recommend_strait_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScLayoutRecommendStraitFriendBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id just tried, so a break reports the first missing one: text view
        // found but no recyclerView gives a message naming recyclerView.
        missingId: {
            id = R.id.tv_change_a_batch;
            TextView tvChangeABatch = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeABatch == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the view handed to bind is not a LinearLayout.
            return new ScLayoutRecommendStraitFriendBinding((LinearLayout) rootView, tvChangeABatch, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
