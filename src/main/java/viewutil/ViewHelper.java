package viewutil;

import android.view.View;

/**
 * View helpers for the community pages: the header fade of the user page.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** Sets the view's opacity (0 transparent … 1 opaque). */
    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
