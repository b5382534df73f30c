package widget;

import android.view.View;

/**
 * Fades views: the header of a topic's page as it collapses.
 */
public final class AlphaUtils {

    private AlphaUtils() {
    }

    /** Sets the view's opacity (0 transparent … 1 opaque). */
    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
