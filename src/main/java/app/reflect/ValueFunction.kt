package app.reflect

import core.NoValue

/**
 * The result type is fixed to NoValue, so V never names it.
 */
interface ValueFunction<V> : FunctionMeta<NoValue>
