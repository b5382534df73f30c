package zallero.util;

/**
 * Type of the location callback the verification flow keeps; it declares nothing of its own.
 */
public interface Marker {
}
