/*
 * Holds BaseManager listeners and disposes them from last added to first.
 */
package app.solnero

/**
 * 池化容器持有者
 */
class SolneRoHolder {
    val listeners = ArrayList<BaseManager>() // 监听器列表

    // 倒序释放所有监听器
    fun dispose() {
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].dispose()
        }
    }
}
