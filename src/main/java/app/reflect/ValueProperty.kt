package app.reflect

import functions.Callback2

interface ValueProperty<V> : Callback2<V>, PropertyMeta<V> {
    /**
     * Reads the value with no receiver, unlike Property.get(receiver).
     */
    fun get(): V
}
