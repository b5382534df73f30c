package transition;

import android.app.SharedElementCallback;

/**
 * The shared-element callback a detail page sets before its enter transition; the framework's
 * default handling (snapshot and restore of the shared container) is all it needs.
 */
public class DetailSharedElementCallback extends SharedElementCallback {
}
