/*
 * Reflected callable that adds flags for its inline, operator, suspend, external and infix
 * modifiers.
 */
package app.reflect

import kotlin.jvm.internal.FunctionBase
import kotlin.reflect.KCallable

interface FunctionMeta<R> : KCallable<R>, FunctionBase<R> {
    val isInline: Boolean
    val isOperator: Boolean
    override val isSuspend: Boolean
    val isExternal: Boolean
    val isInfix: Boolean
}
