/*
 * Implements Marker without adding any members of its own.
 */
package zallero.util;

public final class DefaultMarker implements Marker {
}
