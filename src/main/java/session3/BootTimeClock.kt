/*
 * Computes, once and lazily, the process start time on the System.nanoTime time base and returns
 * it from getBootTimeNanos. On API 24 (N) and later it subtracts process uptime, measured with
 * elapsed-realtime clocks, from the current nanoTime. Older versions take
 * DeviceLimitViewModel.startTimeNanos instead.
 */
package session3

import android.os.Build
import android.os.Process
import android.os.SystemClock
import device.AndroidSdkVersionProvider
import device.SdkVersionProvider
import java.util.concurrent.TimeUnit

/**
 * Provides the process start time in nanoseconds, on the [System.nanoTime] time base.
 *
 * @param buildSdkVersionProvider provider of the device SDK version
 */
class BootTimeClock(
    buildSdkVersionProvider: SdkVersionProvider = AndroidSdkVersionProvider()
) : BootTimeProvider {

    /**
     * In PUBLICATION mode, concurrent first callers may each compute the value, but only one
     * result is stored and returned to all of them.
     */
    private val bootTime: Long by lazy(LazyThreadSafetyMode.PUBLICATION) {
        if (buildSdkVersionProvider.sdkVersion >= Build.VERSION_CODES.N) {
            fetchElapsedRealTimeAndDiffWithBootTime()
        } else {
            DeviceLimitViewModel.startTimeNanos()
        }
    }

    override fun getBootTimeNanos(): Long = bootTime

    private fun fetchElapsedRealTimeAndDiffWithBootTime(): Long {
        val elapsedRealTimeSinceAppStart = SystemClock.elapsedRealtime()
        val processStartElapsedRealTime = Process.getStartElapsedRealtime()
        val processUptime = elapsedRealTimeSinceAppStart - processStartElapsedRealTime
        // Milliseconds of uptime are scaled to nanoseconds, so an uptime of 1500 ms moves the
        // result 1_500_000_000 ns back from now.
        val bootTimeNanos = System.nanoTime() - TimeUnit.MILLISECONDS.toNanos(processUptime)
        return bootTimeNanos
    }
}
