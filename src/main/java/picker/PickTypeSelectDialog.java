/*
 * Builds the dialog's content in code as a vertical column of three text rows and turns each tap
 * into that row's index for the listener; show tags the fragment with the class's simple name.
 */
package picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dravator.basic.subscribe.R;

/**
 * Asks where a short clip comes from: position 0 the gallery, 1 the camera, 2 cancel. The listener
 * is told the position tapped and closes the dialog itself.
 */
public class PickTypeSelectDialog extends DialogFragment {

    /** Told the position of the choice tapped. */
    public interface OnTypeSelectListener {
        void onTypeSelect(int position);
    }

    /**
     * Held only in this instance, not in the arguments, so a dialog the system recreates comes
     * back without one and then just dismisses on a tap.
     */
    private OnTypeSelectListener onTypeSelectListener;

    public static PickTypeSelectDialog newInstance() {
        return new PickTypeSelectDialog();
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        onTypeSelectListener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The array order sets the reported positions: indexes 0, 1 and 2 here are the numbers the
        // listener receives, so reordering it changes what each position means.
        int[] texts = {R.string.pai_pick_gallery, R.string.pai_pick_camera, R.string.pai_prompt_cancel};
        for (int i = 0; i < texts.length; i++) {
            // A per-pass copy, since the lambda needs an effectively final value; tapping the
            // third row reports 2.
            final int position = i;
            TextView choice = new TextView(requireContext());
            choice.setText(texts[i]);
            choice.setPadding(40, 30, 40, 30);
            choice.setOnClickListener(v -> {
                // With a listener set, this code leaves the dialog open until the listener
                // dismisses it; with none, a tap only closes it.
                if (onTypeSelectListener != null) {
                    onTypeSelectListener.onTypeSelect(position);
                } else {
                    dismiss();
                }
            });
            layout.addView(choice);
        }
        return layout;
    }
}
