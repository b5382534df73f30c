/*
 * Lets callers add and remove HolderListener instances on an implementing holder.
 */
package app.listener

import app.callback.HolderListener

/**
 * 监听器持有容器
 */
interface ListenerHolder {
    fun addListener(listener: HolderListener)
    fun removeListener(listener: HolderListener)
}
