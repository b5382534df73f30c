package backhandler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Hands a back press to the shown fragments of an activity, newest first: a {@link FragmentMarker}
 * that returns true from onBackPressed consumes it.
 */
public class BackHandlerHelper {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        java.util.List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof FragmentMarker && fragment.isVisible()
                    && ((FragmentMarker) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
