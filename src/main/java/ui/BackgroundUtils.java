package ui;

import android.view.View;

/**
 * Background helpers: sets a view's background from a drawable resource.
 */
public final class BackgroundUtils {

    private BackgroundUtils() {
    }

    public static void setBackgroundRes(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }
}
