/*
 * Builds a DialogFragment whose content is an inflated layout with per-view-id settings. Builder
 * collects a layout resource plus texts, visibilities and click listeners in sparse arrays keyed
 * by view id. create() hands the builder itself to the dialog. onCreateDialog then inflates the
 * layout and applies the three arrays in turn: texts, then visibilities, then clicks. After that
 * it sets the result as the dialog's content, and show(FragmentManager) attaches the dialog under
 * one fixed tag.
 */
package com.dravator.basic.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog made from a layout: the builder names the layout and, by view id, the texts,
 * visibilities and click actions to apply to it. The dialog applies the builder's settings when it
 * is shown, so they may still be set after {@link Builder#create()}.
 */
public class CustomDialog extends DialogFragment {

    /**
     * Null only through the no-argument constructor. onCreate handles that case with
     * setShowsDialog(false), so the fragment skips building a Dialog and onCreateDialog is not
     * reached.
     */
    private final Builder builder;

    /** Used when the framework re-creates the dialog; the builder is not kept, so it closes itself. */
    public CustomDialog() {
        this(null);
    }

    CustomDialog(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both the dialog and the inflater use the builder's Context. Inflating with a null parent
        // means the layout root's own layout params are not applied.
        Dialog dialog = new Dialog(builder.context);
        View root = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        // Each key must be the id of a view in the inflated layout, and for texts that view must
        // be a TextView. For example, setText(R.id.title, "Hi") stores {title: "Hi"}, and here
        // that view gets the text "Hi".
        for (int i = 0; i < builder.texts.size(); i++) {
            ((TextView) root.findViewById(builder.texts.keyAt(i))).setText(builder.texts.valueAt(i));
        }
        // Values are View.VISIBLE, INVISIBLE or GONE. They are applied after the texts, so a
        // hidden view still receives its text.
        for (int i = 0; i < builder.visibilities.size(); i++) {
            root.findViewById(builder.visibilities.keyAt(i)).setVisibility(builder.visibilities.valueAt(i));
        }
        for (int i = 0; i < builder.clicks.size(); i++) {
            root.findViewById(builder.clicks.keyAt(i)).setOnClickListener(builder.clicks.valueAt(i));
        }
        dialog.setContentView(root);
        return dialog;
    }

    public void show(FragmentManager manager) {
        // Every dialog shown this way shares the same tag, so findFragmentByTag with it returns
        // only one of them.
        show(manager, "CustomDialog");
    }

    public static class Builder {

        private final Context context;

        private int layoutRes;

        /**
         * Setting the same view id again replaces the earlier entry, so the last call for an id
         * wins; the same holds for visibilities and clicks.
         */
        private final SparseArray<CharSequence> texts = new SparseArray<>();

        private final SparseIntArray visibilities = new SparseIntArray();

        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setVisibility(int viewId, int visibility) {
            visibilities.put(viewId, visibility);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        /**
         * Same as setOnClickListener, so either name fills the same clicks array.
         */
        public Builder setOnClick(int viewId, View.OnClickListener listener) {
            return setOnClickListener(viewId, listener);
        }

        public CustomDialog create() {
            return new CustomDialog(this);
        }

        /**
         * Same as create(); both return a new dialog sharing this builder.
         */
        public CustomDialog build() {
            return create();
        }
    }
}
