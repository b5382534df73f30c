/*
 * Turns a ClassRef into a string key by returning its qualifiedName.
 */
package closeable

import app.reflect.ClassRef

internal fun <T> ClassRef<T>.keyOf(): String {
    return qualifiedName
}
