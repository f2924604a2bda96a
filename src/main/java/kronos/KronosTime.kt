package kronos

/**
 * Model storing the current time source from the device if there was no NTP sync or
 * the time provided by the most recent NTP sync & the time that has passed since
 * then.
 */
data class KronosTime(
    val posixTimeMs: Long,
    val timeSinceLastNtpSyncMs: Long?,
)
