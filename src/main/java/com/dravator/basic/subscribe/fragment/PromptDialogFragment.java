package com.dravator.basic.subscribe.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dravator.basic.subscribe.R;

/**
 * Shows a title and a message (a clip's audit state and the reviewer's remark) with one button
 * that closes it. The texts come from a {@link DialogBuilder}.
 */
public class PromptDialogFragment extends DialogFragment {

    /** The texts of the dialog. */
    public static class DialogBuilder {
        private String title;
        private String message;

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }
    }

    public static PromptDialogFragment newInstance(DialogBuilder builder) {
        PromptDialogFragment fragment = new PromptDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", builder.title);
        bundle.putString("message", builder.message);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(R.string.pai_prompt_confirm, null)
                .create();
    }
}
