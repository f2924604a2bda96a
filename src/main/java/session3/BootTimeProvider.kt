package session3

/**
 * Gives the process start time in nanoseconds, on the System.nanoTime time base.
 */
interface BootTimeProvider {
    fun getBootTimeNanos(): Long
}
