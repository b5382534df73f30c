package androidx.appcompat.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Stand-in for androidx ContextThemeWrapper (called by Glide): a ContextWrapper that answers the
 * given theme. An override configuration is not applied (the base context's resources stay).
 */
public class ContextThemeWrapper extends ContextWrapper {
    private final Resources.Theme theme;

    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base);
        this.theme = theme;
    }

    @Override
    public Resources.Theme getTheme() {
        return theme;
    }

    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    }
}
