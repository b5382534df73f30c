/*
 * Checked cast that returns the value when isInstance accepts it and otherwise throws
 * ClassCastException.
 */
package app.reflect

fun <T : Any> ClassRef<T>.cast(value: Any?): T {
    if (isInstance(value)) {
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
    throw ClassCastException("Value cannot be cast to $qualifiedName")
}
