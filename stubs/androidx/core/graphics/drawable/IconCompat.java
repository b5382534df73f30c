package androidx.core.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

/** Stand-in for androidx IconCompat: wraps the framework's Icon. */
public class IconCompat {
    private final Icon mIcon;

    private IconCompat(Icon icon) {
        mIcon = icon;
    }

    public static IconCompat createWithBitmap(Bitmap bits) {
        return new IconCompat(Icon.createWithBitmap(bits));
    }

    public Icon toIcon() {
        return mIcon;
    }
}
