package callback;

/**
 * Receives the answer of a dialog or request (for example true when the user confirms).
 */
public interface ResultCallback<T> {
    void accept(T result);
}
