/*
 * Walks an integer progression from first toward end by step, yielding end itself as the final
 * value.
 */
package math.range

import java.util.NoSuchElementException
import kotlin.collections.IntIterator

class IntProgressionIterator(first: Int, val end: Int, val step: Int) : IntIterator() {
    private var hasNext = if (step > 0) first <= end else first >= end
    private var next = if (hasNext) first else end

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Termination relies on hitting end exactly: first 1, end 5, step 2 yields 1, 3, 5, and
        // the next call throws NoSuchElementException.
        if (value == end) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
