package callbacks;

/**
 * Something to run later that takes and returns nothing (e.g. once an animation has ended).
 */
public interface VoidCallback {
    void call();
}
