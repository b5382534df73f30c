/*
 * Shows a two-item list dialog for a comment. Item 0 copies content to the clipboard, and item 1
 * runs onDelete. Both values come through the constructor and are held in final fields, not in
 * arguments, so they are not saved. A system-recreated instance built by the no-arg constructor
 * has them null, and onCreate dismisses it before any dialog is built.
 */
package app.menu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dravator.basic.common.R;

/**
 * The menu of one's own comment: copy its text, or delete it (the caller confirms and deletes).
 */
public class CommentMenuDialog extends DialogFragment {

    private final String content;

    private final Runnable onDelete;

    public CommentMenuDialog(String content, Runnable onDelete) {
        this.content = content;
        this.onDelete = onDelete;
    }

    /** Used when the system re-creates the menu (rotation, process restore); the delete action is gone then, so it closes. */
    public CommentMenuDialog() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onDelete == null) {
            // Turning the dialog off keeps the framework from creating one whose delete item would
            // run a null action.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        CharSequence[] items = {context.getString(R.string.copy), context.getString(R.string.string_delete)};
        return new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> {
                    // which is the index into items: 0 copies, and any other index deletes.
                    if (which == 0) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("comment", content));
                    } else {
                        onDelete.run();
                    }
                })
                .create();
    }

    /**
     * getDialog is null before the dialog is created and after it is dismissed, so this returns
     * false then.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void show(FragmentManager manager) {
        // Every menu is shown under the same fixed tag; showDialog is the same call.
        show(manager, "CommentMenuDialog");
    }

    public void showDialog(FragmentManager manager) {
        show(manager);
    }
}
