/*
 * Property read without a receiver, also usable as a no-argument function.
 */
package app.reflect

interface ValueProperty<V> : Function0<V>, PropertyMeta<V> {
    fun get(): V
}
