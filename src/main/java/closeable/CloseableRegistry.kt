package closeable

/**
 * 资源组件的注册与销毁，保证只销毁一次。
 */
class CloseableRegistry {

    /**
     * 标记资源组件
     * true：已经销毁
     */
    @Volatile
    private var isClosed = false

    private val lock = SyncLock()

    /**
     * 资源组件的集合
     *
     * key：用于标记组件的作用域、功能或类型的标记
     * value：相关组件资源
     */
    private val keyedCloseables = mutableMapOf<String, AutoCloseable>()

    /**
     * 资源组件的集合
     */
    private val closeables = mutableSetOf<AutoCloseable>()

    /**
     * 添加资源组件
     * @param key String
     * @param closeable AutoCloseable
     */
    fun addCloseable(key: String, closeable: AutoCloseable) {
        // Once cleared, a newly added resource is closed at once instead of being stored.
        if (isClosed) {
            closeable.closeWithRethrow()
            return
        }

        // A resource already stored under the same key is replaced and closed after the lock is
        // released.
        synchronized(lock) {
            if (isClosed) closeable else keyedCloseables.put(key, closeable)
        }?.closeWithRethrow()

    }

    /**
     * 销毁所有组件
     */
    fun clear() {
        synchronized(lock) {
            if (isClosed) return

            isClosed = true
            var failure: Throwable? = null
            keyedCloseables.values.forEach { c -> runCatching { c.closeWithRethrow() }.onFailure { e -> if (failure == null) failure = e } }
            closeables.forEach { c -> runCatching { c.closeWithRethrow() }.onFailure { e -> if (failure == null) failure = e } }
            closeables.clear()
            failure?.let { throw it }
        }
    }

    private fun AutoCloseable.closeWithRethrow() {
        try {
            close()
        } catch (e: Exception) {
            // Checked close failures are rethrown wrapped; inside clear, the remaining entries
            // still close and the first failure is rethrown afterwards.
            throw RuntimeException(e)
        }

    }

    /**
     * 注意：当返回值为null时，请判断是否传递了正确的key。
     *
     * @param key String
     * @return T?
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AutoCloseable> getCloseable(
        key: String
    ): T? {
        // The cast is unchecked, so a wrong T fails where the caller uses the value, not here.
        return synchronized(lock) { keyedCloseables[key] } as T?
    }
}
