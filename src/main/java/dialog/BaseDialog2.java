package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog page: shows the layout {@link #getLayoutId()} in a dialog whose window has the
 * background colour resource the subclass names (under one of the three names its subclasses use),
 * hands its arguments to {@link #initBundle} and then sets up its views in {@link #initWidget}.
 */
public abstract class BaseDialog2 extends DialogFragment {
    public View rootView;

    /** The layout heads the dialog itself: the window gets no title strip. */
    public BaseDialog2() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    public abstract int getLayoutId();

    public int getBackgroundColor() {
        return android.R.color.transparent;
    }

    public int getBackgroundColorRes() {
        return getBackgroundColor();
    }

    public int getBackgroundColorId() {
        return getBackgroundColorRes();
    }

    public void initBundle(Bundle bundle) {
    }

    public void initWidget(Bundle bundle) {
    }

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    /** The activity the dialog is shown over. */
    public androidx.fragment.app.FragmentActivity getHostActivity() {
        return requireActivity();
    }

    /** Shows the dialog in manager, tagged with its class name. */
    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    public void showDialog(FragmentManager manager) {
        show(manager);
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initBundle(getArguments());
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(getBackgroundColorId());
        }
    }

    /** Told once the dialog has gone (GnhQuXianFragment re-greys the window then). */
    public android.content.DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListener(android.content.DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
