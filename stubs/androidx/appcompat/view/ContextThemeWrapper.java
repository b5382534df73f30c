package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

/** Stand-in for androidx ContextThemeWrapper (called by Glide): the framework's ContextThemeWrapper with a given theme. */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, 0);
        getTheme().setTo(theme);
    }
}
