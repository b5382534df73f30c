package net.dravator.topics.base

import com.blankj.utilcode.util.ToastUtils

/**
 * The state of one community request as the topic screens observe it: [Loading] while it runs,
 * [Success] with the server's answer (null when it had no body), [Error] with what went wrong,
 * and [Finish] once a refresh or a load-more is over, whatever its result.
 */
abstract class ResultState<out T> {

    object Loading : ResultState<Nothing>()

    object Finish : ResultState<Nothing>()

    class Success<out T>(val data: T?) : ResultState<T>() {
        /** The answer, as the type the caller expects. */
        @Suppress("UNCHECKED_CAST")
        @JvmName("dataAs")
        fun <R> getData(): R = data as R
    }

    class Error<out T>(val error: Throwable) : ResultState<T>() {
        val message: String get() = error.message ?: ""
        val cause: Throwable? get() = error.cause

        /** Shows the error's message to the user. */
        fun handleError() {
            ToastUtils.showShort(message)
        }
    }
}
