package update;

/**
 * What {@link FilterFactory} makes; it declares nothing of its own.
 */
public interface Filter {
}
