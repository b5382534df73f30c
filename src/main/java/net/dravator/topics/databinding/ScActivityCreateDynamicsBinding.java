/*
 * Gives typed handles to the four views of sc_activity_create_dynamics: a topic label, a content
 * editor, a word-count label and a list. inflate builds the tree without attaching it and passes
 * it to bind. bind looks each id up under the root in a fixed order and builds the binding only
 * once all four are found, so callers never get a half-filled object.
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
 * Binding for sc_activity_create_dynamics, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class ScActivityCreateDynamicsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView scTopic;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView tvWordNum;

    @NonNull
    public final RecyclerView recyclerView;

    private ScActivityCreateDynamicsBinding(@NonNull LinearLayout rootView, @NonNull TextView scTopic, @NonNull EditText etContent, @NonNull TextView tvWordNum, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.scTopic = scTopic;
        this.etContent = etContent;
        this.tvWordNum = tvWordNum;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScActivityCreateDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScActivityCreateDynamicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sc_activity_create_dynamics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScActivityCreateDynamicsBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this block straight to the throw below. The lookups run
        // in field order, so the first missing id is the one reported: with tv_word_num absent,
        // the error names it even if recyclerView is missing too.
        missingId: {
            id = R.id.sc_topic;
            // The found view is cast to the local's type, so an id that exists on a different
            // widget type fails here with ClassCastException rather than coming back null.
            TextView scTopic = ViewBindings.findChildViewById(rootView, id);
            if (scTopic == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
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

            return new ScActivityCreateDynamicsBinding((LinearLayout) rootView, scTopic, etContent, tvWordNum, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
