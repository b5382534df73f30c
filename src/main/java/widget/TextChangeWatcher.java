package widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Tells a form which of its fields changed: each field gets its own watcher, which passes the new
 * text and the field to the listener after every change.
 */
public class TextChangeWatcher implements TextWatcher {

    public interface OnTextChangeListener {
        void onTextChanged(CharSequence s, View view);
    }

    /** The same listener under the name some forms use. */
    public interface OnTextChangedListener extends OnTextChangeListener {
    }

    private final View view;

    private final OnTextChangeListener listener;

    public TextChangeWatcher(View view, OnTextChangeListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        listener.onTextChanged(s, view);
    }
}
