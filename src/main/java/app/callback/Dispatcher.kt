/*
 * Declares a single delivery of a Result, built by a factory whose default makes ResultDispatcher
 * instances.
 */
package app.callback

import imageresult.Result

interface Dispatcher {
    interface Factory {
        fun create(callback: ResultCallback, result: Result): Dispatcher

        companion object {
            @JvmField
            val defaultFactory: Factory = ResultDispatcher.DispatcherFactory()
        }
    }

    fun dispatch()
}
