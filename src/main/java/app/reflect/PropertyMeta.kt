/*
 * Reflected property flags; its accessors are reflected functions through FunctionMeta.
 */
package app.reflect

import kotlin.reflect.KCallable

interface PropertyMeta<V> : KCallable<V> {
    val isConst: Boolean
    val isLateinit: Boolean

    interface PropertyAccessor<V> : FunctionMeta<V>
}
