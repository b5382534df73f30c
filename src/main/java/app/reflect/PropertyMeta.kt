package app.reflect

interface PropertyMeta<V> : Callable<V> {
    val isConst: Boolean
    val isLateinit: Boolean

    /**
     * Accessors are FunctionMeta whose result type is the property's V.
     */
    interface PropertyAccessor<V> : FunctionMeta<V>
}
