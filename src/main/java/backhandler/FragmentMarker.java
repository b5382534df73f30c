package backhandler;

/**
 * Marks the app's own base fragments; it adds no members.
 */
public interface FragmentMarker {
}
