/*
 * Builds an NTP-backed clock from a caller-supplied local clock and sync response cache. The same
 * local clock feeds the NTP service, the response cache store and the clock implementation. The
 * result is an adapter that holds both the synced implementation and the raw local clock.
 */
package kronos

import clockimpl.KronosClockAdapter
import ntp.KronosClockImpl
import ntp.NtpPacketFactory
import ntp.NtpResponseValidator
import ntp.NtpService
import ntp.ResponseCacheStore

object KronosClockBuilder {
    @JvmStatic
    fun create(
        localClock: LocalClock,
        syncResponseCache: SyncResponseCache,
        logger: KronosLogger?,
        ntpHosts: List<String>,
        requestTimeoutMs: Long,
        syncIntervalMs: Long,
        minWaitMs: Long,
        maxWaitMs: Long
    ): KronosClock {
        // Passing a KronosClock as the local clock throws IllegalArgumentException, so an NTP
        // clock is never layered on another NTP clock.
        require(localClock !is KronosClock) { "Local clock should implement Clock instead of KronosClock" }

        val ntpService =
            NtpService(
                localClock = localClock,
                ntpPacketFactory = NtpPacketFactory(),
                ntpResponseValidator = NtpResponseValidator()
            )

        // The cache store reads the local clock as well, so it and the NTP service share one time
        // source.
        val responseCacheStore =
            ResponseCacheStore(
                syncResponseCache = syncResponseCache,
                clock = localClock
            )

        val kronosClockImpl = KronosClockImpl(
            ntpService = ntpService,
            clock = localClock,
            responseCache = responseCacheStore,
            logger = logger,
            ntpHosts = ntpHosts,
            requestTimeoutMs = requestTimeoutMs,
            syncIntervalMs = syncIntervalMs,
            minWaitMs = minWaitMs,
            maxWaitMs = maxWaitMs
        )

        return KronosClockAdapter(
            kronosClockImpl = kronosClockImpl,
            localClock = localClock
        )
    }
}
