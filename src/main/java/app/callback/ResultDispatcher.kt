/*
 * Routes a Result to its callback: dispatch calls onSuccess with a Success value or onError with a
 * Failure value. The nested factory builds a new dispatcher for each callback and result pair.
 */
package app.callback

import imageresult.Failure
import imageresult.Result
import imageresult.Success

class ResultDispatcher(val callback: ResultCallback, val result: Result) : Dispatcher {
    override fun dispatch() {
        when (result) {
            is Success -> callback.onSuccess(result.value)
            is Failure -> callback.onError(result.value)
        }
    }

    class DispatcherFactory : Dispatcher.Factory {
        override fun create(callback: ResultCallback, result: Result): Dispatcher {
            return ResultDispatcher(callback, result)
        }

        /**
         * All factory instances compare equal, since the factory holds no state.
         */
        override fun equals(other: Any?): Boolean {
            return other is DispatcherFactory
        }

        override fun hashCode(): Int {
            return DispatcherFactory::class.java.hashCode()
        }
    }
}
