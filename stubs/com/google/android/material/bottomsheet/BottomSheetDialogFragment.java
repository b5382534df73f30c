package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** Stand-in for Material BottomSheetDialogFragment: a DialogFragment shown in a {@link BottomSheetDialog}. */
public class BottomSheetDialogFragment extends DialogFragment {
    public BottomSheetDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
