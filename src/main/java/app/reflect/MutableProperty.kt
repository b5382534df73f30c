package app.reflect

import core.NoValue
import functions.Callback22

interface MutableProperty<T, V> : Property<T, V>, PropertyMeta<V> {
    val setter: PropertySetter<T, V>

    /**
     * The setter's result type is NoValue, unlike the getter, which yields V.
     */
    interface PropertySetter<T, V> : Callback22<T, V, NoValue>, ValueFunction<V>
}
