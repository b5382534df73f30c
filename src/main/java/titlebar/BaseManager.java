package titlebar;

import android.graphics.Color;
import android.view.View;

/**
 * Styles of the home tabs' title bar as their header scrolls.
 */
public class BaseManager {

    /** Style -1 makes the bar opaque white (header scrolled away); any other style leaves it see-through. */
    public static void setTitleBarStyle(View titleBar, int style) {
        titleBar.setBackgroundColor(style == -1 ? Color.WHITE : Color.TRANSPARENT);
    }
}
