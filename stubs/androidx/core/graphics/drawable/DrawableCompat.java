package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

/** Stand-in for androidx DrawableCompat: tinting goes straight to the framework Drawable. */
public final class DrawableCompat {
    private DrawableCompat() {
    }

    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
