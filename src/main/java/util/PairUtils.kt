package util

/**
 * Builds the (extra name, extra type) pairs that the ARouter route tables pass as a route's
 * parameter map. Both names are used by the tables: `pair` by group "main", `pairOf` by "news".
 */
object PairUtils {
    @JvmStatic
    fun pair(key: String, type: Int): Pair<String, Int> = key to type

    @JvmStatic
    fun pairOf(key: String, type: Int): Pair<String, Int> = key to type
}
