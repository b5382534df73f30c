package manager;

import android.view.View;

/**
 * View helpers of the list rows.
 */
public class BaseManager {

    /** Shows or hides the view (View.VISIBLE, INVISIBLE or GONE). */
    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
