/*
 * Returns the calling thread's ThreadLocalRandom instance each time createRandom runs.
 */
package random

import randomsource.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
    override fun createRandom(): Random =
        ThreadLocalRandom.current()

}
