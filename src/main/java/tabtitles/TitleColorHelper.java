package tabtitles;

import android.widget.TextView;

/**
 * Sets a tab title's text colour after the tab strip has coloured it for the scroll position.
 */
public final class TitleColorHelper {

    private TitleColorHelper() {
    }

    public static void setColor(TextView title, int color) {
        title.setTextColor(color);
    }
}
