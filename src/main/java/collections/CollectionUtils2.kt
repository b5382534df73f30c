package collections

/**
 * List helpers the radio pages call.
 */
object CollectionUtils2 {
    /** Removes every element of [list] that [predicate] accepts; true when any was removed. */
    @JvmStatic
    fun <T> removeIf(list: MutableList<T>, predicate: (T) -> Boolean): Boolean {
        val iterator = list.iterator()
        var removed = false
        while (iterator.hasNext()) {
            if (predicate(iterator.next())) {
                iterator.remove()
                removed = true
            }
        }
        return removed
    }
}
