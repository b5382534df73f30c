/*
 * Gives typed handles to the sc_activity_post_comment views: a list, an input row, a comment
 * editor and a send label. inflate reads the layout unattached and hands it to bind. bind resolves
 * the four ids in order and builds the binding only when each was found; otherwise it throws,
 * naming the missing one.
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
 * Binding for sc_activity_post_comment, rooted at a LinearLayout. bind sets every field or throws.
 */
public final class ScActivityPostCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout llInput;

    @NonNull
    public final EditText etComment;

    @NonNull
    public final TextView tvSend;

    private ScActivityPostCommentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout llInput, @NonNull EditText etComment, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.llInput = llInput;
        this.etComment = etComment;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the parent only supplies layout params; the root is attached by
        // addView, and only when attachToParent is set.
        View root = inflater.inflate(R.layout.sc_activity_post_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScActivityPostCommentBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the throw can name it after a break.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.ll_input;
            // llInput is found independently of etComment and tvSend; bind does not check whether
            // those views sit inside it.
            LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
            if (llInput == null) {
                break missingId;
            }

            id = R.id.et_comment;
            EditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) {
                break missingId;
            }

            id = R.id.tv_send;
            // The lookup result is cast to TextView on assignment, so a tv_send on an incompatible
            // widget type throws ClassCastException here, not the missing-view error.
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            return new ScActivityPostCommentBinding((LinearLayout) rootView, recyclerView, llInput, etComment, tvSend);
        }
        // Reached only through a break. getResourceName yields the id's package:type/entry name,
        // and the NullPointerException carries it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
