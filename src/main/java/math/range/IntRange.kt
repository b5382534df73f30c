/*
 * Inclusive step-1 integer range whose equality treats all empty ranges as equal and compares
 * other ranges by first and last.
 */
package math.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    override fun equals(other: Any?): Boolean =
            other is IntRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)

    /**
     * All empty ranges hash to -1, matching equals; 2..5 hashes to 31*2+5 = 67.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else 31 * first + last

    operator fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    companion object {
        /**
         * 1..0 has first greater than last, so it is empty.
         */
        val EMPTY: IntRange = IntRange(1, 0)
    }

    val endInclusive: Int
        get() = last

    val start: Int
        get() = first

    override fun toString(): String = "$first..$last"
}
