package theme;

import android.util.TypedValue;
import android.view.View;

/** Reads colours from the theme of a view's context. */
public class ThemeColors {

    /** The colour that the theme attribute {@code attr} names in the theme of {@code view}'s context. */
    public static int getColor(View view, int attr) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }
}
