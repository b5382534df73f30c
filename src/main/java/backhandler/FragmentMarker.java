package backhandler;

/**
 * Marks the app's own base fragments, which may consume a back press: {@link BackHandlerHelper}
 * asks each shown one in turn.
 */
public interface FragmentMarker {
    /** Returns true when the fragment handled the back press. */
    boolean onBackPressed();
}
