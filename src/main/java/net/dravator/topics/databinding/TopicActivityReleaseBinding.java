/*
 * Resolves the eight child views of one layout, two EditTexts, a RecyclerView and five TextViews,
 * and keeps them beside its LinearLayout root. inflate builds the view tree and hands its root to
 * bind; bind looks the ids up in a fixed order and calls the private constructor only after every
 * one is found. A layout missing any of these ids therefore yields an exception, never a binding
 * with a null field.
 */
package net.dravator.topics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.topics.R;

/**
 * Binding for topic_activity_release, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class TopicActivityReleaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final EditText etDesc;

    @NonNull
    public final TextView tvWordNum;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvBbs;

    @NonNull
    public final TextView tvTopic;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Only bind calls this, so each argument has already been checked for null.
     */
    private TopicActivityReleaseBinding(@NonNull LinearLayout rootView, @NonNull EditText etTitle, @NonNull EditText etDesc, @NonNull TextView tvWordNum, @NonNull RecyclerView recyclerView, @NonNull TextView tvLocation, @NonNull TextView tvBbs, @NonNull TextView tvTopic, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.etTitle = etTitle;
        this.etDesc = etDesc;
        this.tvWordNum = tvWordNum;
        this.recyclerView = recyclerView;
        this.tvLocation = tvLocation;
        this.tvBbs = tvBbs;
        this.tvTopic = tvTopic;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicActivityReleaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is built without a container's layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicActivityReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not handed to the inflater; the root is inflated against parent for
        // its layout params and added by hand, so bind always gets the layout's own root. A true
        // flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.topic_activity_release, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicActivityReleaseBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run top to bottom and stop at the first null; id is left on that id, so if
        // et_title and et_desc are found but tv_word_num is not, the message names tv_word_num and
        // later ids are never tried.
        missingId: {
            id = R.id.et_title;
            // ViewBindings.findChildViewById searches the root's children and their subtrees, not
            // the root view itself.
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.et_desc;
            EditText etDesc = ViewBindings.findChildViewById(rootView, id);
            if (etDesc == null) {
                break missingId;
            }

            id = R.id.tv_word_num;
            TextView tvWordNum = ViewBindings.findChildViewById(rootView, id);
            if (tvWordNum == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_bbs;
            TextView tvBbs = ViewBindings.findChildViewById(rootView, id);
            if (tvBbs == null) {
                break missingId;
            }

            id = R.id.tv_topic;
            TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
            if (tvTopic == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when bind is given a view that is not a
            // LinearLayout.
            return new TopicActivityReleaseBinding((LinearLayout) rootView, etTitle, etDesc, tvWordNum, recyclerView, tvLocation, tvBbs, tvTopic, tvSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
