package graphics;

import android.graphics.drawable.Drawable;

/**
 * Tints drawables: the drawable (mutated, so other users of the same resource keep their colour)
 * is drawn in one colour.
 */
public class DrawableTintUtils {

    /** Returns {@code drawable}, mutated and tinted with {@code color}. */
    public static Drawable setTint(Drawable drawable, int color) {
        Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
