package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog page built from two layouts: the base layout {@link #getBaseLayoutId()} with the
 * content layout {@link #getContentLayoutId()} added into it. Subclasses shape the dialog's
 * window in {@link #configureWindow} (with the dim amount {@link #getDimAmount()}).
 */
public abstract class PopupHost extends BaseDialog2 {
    public Context context;

    public abstract int getContentLayoutId();

    public abstract int getBaseLayoutId();

    public void configureWindow(Window dialogWindow) {
    }

    /** How much the dialog darkens what lies behind it (0 to 1). */
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getLayoutId() {
        return getBaseLayoutId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        initBundle(getArguments());
        rootView = inflater.inflate(getBaseLayoutId(), container, false);
        if (getContentLayoutId() != 0 && rootView instanceof ViewGroup) {
            inflater.inflate(getContentLayoutId(), (ViewGroup) rootView, true);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            configureWindow(getDialog().getWindow());
        }
    }
}
