/*
 * Caches DNS answers from a delegate resolver per hostname under a single lock, serving an entry
 * while it is younger than the TTL and non-empty. Each cache hit rotates the stored addresses, so
 * repeated lookups start from a different address.
 */
package network.client

import java.net.InetAddress
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.nanoseconds
import okhttp3.Dns

class CachingDns(
    private val delegate: Dns = Dns.SYSTEM,
    private val ttlNanos: Duration = DEFAULT_TTL
) : Dns {

    data class ResolvedHost(
        val hostname: String,
        val addresses: MutableList<InetAddress>
    ) {

        private val createdAt = System.nanoTime()

        val age: Duration
            get() = (System.nanoTime() - createdAt).nanoseconds

        // Moves the first address to the end so that callers cycle through the addresses.
        fun rotate() {
            addresses.removeFirstOrNull()?.let { firstAddress ->
                addresses.add(firstAddress)
            }
        }
    }

    private val cache = mutableMapOf<String, ResolvedHost>()

    private fun ResolvedHost.isFresh(): Boolean {
        // An empty address list counts as stale, so empty answers are looked up again.
        return age < ttlNanos && addresses.isNotEmpty()
    }

    override fun lookup(hostname: String): List<InetAddress> {
        synchronized(cache) {
            val cached = cache[hostname]
            if (cached != null && cached.isFresh()) {
                cached.rotate()
                // Returns a copy, so later rotations do not change lists that callers already
                // hold.
                return cached.addresses.toList()
            }
        }
        // The delegate runs outside the lock, so two concurrent misses may both resolve, and the
        // last write wins. If the delegate throws, nothing is cached.
        return delegate.lookup(hostname).also { addresses ->
            synchronized(cache) {
                cache[hostname] = ResolvedHost(hostname, addresses.toMutableList())
            }
        }
    }

    companion object {
        private val DEFAULT_TTL = 30.minutes
    }
}
