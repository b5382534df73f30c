package androidx.appcompat.app;

import android.app.Dialog;
import android.view.View;

/** Stand-in for androidx AppCompatDelegate: finds views in the dialog it serves. */
public abstract class AppCompatDelegate {
    public abstract <T extends View> T findViewById(int id);

    static AppCompatDelegate create(final Dialog dialog) {
        return new AppCompatDelegate() {
            @Override
            public <T extends View> T findViewById(int id) {
                return dialog.findViewById(id);
            }
        };
    }
}
