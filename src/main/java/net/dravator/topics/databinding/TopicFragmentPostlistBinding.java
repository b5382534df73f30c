/*
 * Resolves six child views of one layout, among them the SmartRefreshLayout, the RecyclerView and
 * the emptyViewContent FrameLayout, and keeps them beside its LinearLayout root. PostListFragment
 * inflates it in onCreateView, wires refreshLayout and recyclerView into its list and points its
 * empty/loading cover at emptyViewContent. bind fetches each id in order and builds the binding
 * only when all six are found.
 */
package net.dravator.topics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.topics.R;

/**
 * Binding for topic_fragment_postlist, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class TopicFragmentPostlistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSelect;

    @NonNull
    public final TextView tvBbsName;

    @NonNull
    public final FrameLayout emptyViewContent;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView ivPublish;

    /**
     * Called only from bind, after each view has been found.
     */
    private TopicFragmentPostlistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSelect, @NonNull TextView tvBbsName, @NonNull FrameLayout emptyViewContent, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull ImageView ivPublish) {
        this.rootView = rootView;
        this.llSelect = llSelect;
        this.tvBbsName = tvBbsName;
        this.emptyViewContent = emptyViewContent;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.ivPublish = ivPublish;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicFragmentPostlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicFragmentPostlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but attached only by addView below;
        // PostListFragment passes its container with false, so the fragment framework attaches the
        // returned root.
        View root = inflater.inflate(R.layout.topic_fragment_postlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicFragmentPostlistBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id still on that view's id, so the message names
        // it; for example a layout with ll_select but no tv_bbs_name is reported as tv_bbs_name.
        missingId: {
            id = R.id.ll_select;
            LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
            if (llSelect == null) {
                break missingId;
            }

            id = R.id.tv_bbs_name;
            TextView tvBbsName = ViewBindings.findChildViewById(rootView, id);
            if (tvBbsName == null) {
                break missingId;
            }

            id = R.id.empty_view_content;
            FrameLayout emptyViewContent = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewContent == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // A view with this id that is not a SmartRefreshLayout fails the assignment cast with
            // ClassCastException rather than reaching the missing-id path.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.iv_publish;
            ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
            if (ivPublish == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if bind is given a view that is not a
            // LinearLayout.
            return new TopicFragmentPostlistBinding((LinearLayout) rootView, llSelect, tvBbsName, emptyViewContent, refreshLayout, recyclerView, ivPublish);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, package:type/entry, of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
