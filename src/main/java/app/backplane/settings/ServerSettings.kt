/*
 * Holds one snapshot of device, server, license and download-limit settings as a single data
 * class, where every field has a default so a bare ServerSettings() is valid. Fields declared val
 * change only through copy(), while var fields can be mutated in place. Because equals and
 * hashCode cover every constructor property, mutating a var changes the object's hash, so an
 * instance kept in a hash-based collection should not be mutated.
 */
package app.backplane.settings

/**
 * Defaults of Long.MAX_VALUE set those limits to the largest Long value. The modifiedAt and
 * lastEventTimestamp defaults are read from the clock each time a new instance is built, while
 * copy() keeps the existing values.
 */
data class ServerSettings(
    val id: Int = 1,

    val maxDevicesAllowedForDownload: Long = Long.MAX_VALUE,

    val maxOfflineTime: Long = 60L,

    val expireAfterPlay: Long = Long.MAX_VALUE,

    val expireAfterDownload: Long = Long.MAX_VALUE,

    val usedDownloadQuota: Long = 0L,

    var downloadEnabled: Boolean = false,

    var deviceId: String? = null,

    var externalDeviceId: String? = null,

    var deviceUserId: String? = null,

    var deviceNickname: String? = null,

    var deviceNotificationToken: String? = null,

    var authenticationStatus: Int = 0,

    var lastAuthentication: Long = 0L,

    var publicKey: String? = null,

    var privateKey: String? = null,

    var serverUrl: String? = null,

    val serverDisabled: Boolean = false,

    val maxPermittedDownloads: Long = 100L,

    val maxAccountDownload: Long = Long.MAX_VALUE,

    val maxAssetDownloads: Long = Long.MAX_VALUE,

    var startupTime: Long = 0L,

    val requirePermissionOnQueued: Boolean = false,

    var licenseKey: String? = null,

    var licenseSignature: String? = null,

    val maxAssetCopies: Long = Long.MAX_VALUE,

    val appLaunchFrequencyDays: Int = 14,

    var appLaunchCount: Int = 0,

    var appLaunchLastTimestamp: Long = 0L,

    val playbackMetricsCollectionOptOut: Boolean = true,

    val ABPlaybackPercentage: Double = 0.0,

    val lookAheadMaxSegmentCount: Int = Int.MAX_VALUE,

    val lookAheadBackupLevel: Int = 0,

    val playerBackupLevel: Int = 0,

    val playAssureProcessingMode: Int = 1,

    var eventMaxDefer: Int = 30,
    var eventMaxBuffer: Int = 40,

    var modifiedAt: Long = System.currentTimeMillis(),

    var lastEventTimestamp: Long = System.currentTimeMillis(),

    var deviceCreated: Long = 0L,

    val userCreated: Long = 0L
) {
    // The empty companion lets extension functions be declared on ServerSettings.Companion.
    companion object {}
}
