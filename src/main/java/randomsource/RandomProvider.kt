package randomsource

import java.util.Random

/**
 * Makes the [Random] a caller draws from ([random.ThreadLocalRandomProvider] gives the thread's own).
 */
abstract class RandomProvider {
    abstract fun createRandom(): Random
}
