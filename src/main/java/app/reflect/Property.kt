package app.reflect

interface Property<T, V> : Function1<T, V>, PropertyMeta<V> {
    val getter: PropertyGetter<T, V>

    /**
     * Reading needs a receiver of type T; ValueProperty.get takes none.
     */
    fun get(receiver: T): V
    /**
     * Returns the value of the property delegate for the specified [receiver].
     */
    fun getDelegate(receiver: T): Any?

    interface PropertyGetter<T, V> : PropertyMeta.PropertyAccessor<V>, Function1<T, V>
}
