/*
 * Builds a KronosClock backed by the device system clock, with NTP sync responses persisted in
 * private SharedPreferences, and hands the wiring to KronosClockBuilder. Any tuning parameter left
 * out takes its KronosDefaults value.
 */
package kronos

import android.content.Context
import clockimpl.SharedPreferencesSyncResponseCache
import clockimpl.SystemClock

/*
 * Factory for a KronosClock that uses [SystemClock] as the localClock implementation
 * alongside a shared preferences based ntp cache store.
 */
object KronosClocks {
    /**
     * Returns a new SystemClock on each call. It is a plain LocalClock, so it passes the builder's
     * KronosClock check.
     */
    @JvmStatic
    fun createSystemClock(): LocalClock {
        return SystemClock()
    }

    /**
     * Each call builds a fresh clock graph, but every clock made here reads and writes the same
     * named preferences file.
     */
    @JvmStatic
    fun createKronosClock(
        context: Context,
        logger: KronosLogger? = null,
        ntpHosts: List<String> = KronosDefaults.defaultNtpHosts(),
        requestTimeoutMs: Long = KronosDefaults.defaultRequestTimeoutMs(),
        syncIntervalMs: Long = KronosDefaults.defaultSyncIntervalMs(),
        minWaitMs: Long = KronosDefaults.defaultMinWaitMs(),
        maxWaitMs: Long = KronosDefaults.defaultMaxWaitMs()
    ): KronosClock {
        val localSystemClock = createSystemClock()

        // SharedPreferences instance for persistence of the sync response cache
        val sharedPreferences = context.getSharedPreferences("com.lyft.kronos.shared_preferences", Context.MODE_PRIVATE)
        // Because it is backed by SharedPreferences, the cached sync result outlives the process.
        val syncResponseCache = SharedPreferencesSyncResponseCache(sharedPreferences)

        return KronosClockBuilder.create(
            localClock = localSystemClock,
            syncResponseCache = syncResponseCache,
            logger = logger,
            ntpHosts = ntpHosts,
            requestTimeoutMs = requestTimeoutMs,
            syncIntervalMs = syncIntervalMs,
            minWaitMs = minWaitMs,
            maxWaitMs = maxWaitMs
        )
    }
}
