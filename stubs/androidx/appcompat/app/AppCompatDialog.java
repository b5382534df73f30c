package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for androidx AppCompatDialog: the framework Dialog with a delegate for finding its views. */
public class AppCompatDialog extends Dialog {
    private AppCompatDelegate mDelegate;

    public AppCompatDialog(Context context) {
        super(context);
    }

    public AppCompatDialog(Context context, int theme) {
        super(context, theme);
    }

    public AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this);
        }
        return mDelegate;
    }
}
