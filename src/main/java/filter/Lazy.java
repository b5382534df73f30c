package filter;

/**
 * A value made on the first {@link #get()} and kept: later calls answer the same one.
 */
public interface Lazy<T> {
    T get();
}
