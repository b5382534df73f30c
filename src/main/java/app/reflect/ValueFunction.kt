package app.reflect

/**
 * The result type is fixed to Unit, so V never names it.
 */
interface ValueFunction<V> : FunctionMeta<Unit>
