package app.reflect

interface MutableProperty<T, V> : Property<T, V>, PropertyMeta<V> {
    val setter: PropertySetter<T, V>

    /**
     * The setter's result type is Unit, unlike the getter, which yields V.
     */
    interface PropertySetter<T, V> : Function2<T, V, Unit>, ValueFunction<V>
}
