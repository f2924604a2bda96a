/*
 * Serves random ints, longs and a Random from the calling thread's ThreadLocalRandom, fetched anew
 * on each call.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : kotlin.random.a_2() {

    override fun e(from: Int, until: Int) = ThreadLocalRandom.current().nextInt(from, until)

    override fun g(from: Long, until: Long) = ThreadLocalRandom.current().nextLong(from, until)

    override fun h(): Random = ThreadLocalRandom.current()
}
