/*
 * Holds the playback and ad state that an AdData consumer reads, and builds the helper objects
 * that read it. The constructor derives a version tag and a user agent from the app's version
 * strings. It then passes this same instance, as AdData, to the tracker, reporter and logger
 * wrappers. Most fields start at empty, zero, false or null defaults and are changed through their
 * setters. Some are vals that stay at those defaults for the life of the object.
 */
package app.playback4

import addata.AdData
import app.ads.AdBreakBuilder
import app.ads.AdMediaInfoFactory
import app.ads.AdParamsMap
import app.ads.MediaInfoBuilder
import app.ads.VideoMetadata2
import android.view.accessibility.CaptioningManager
import adobe.mediaheartbeat.CacheConfig
import java.util.Date

class PlaybackData(
    appVersionName: String,
    appVersionCode: String,
    buildVersionAppName: String,
    captioningManager: CaptioningManager?,
    event: String?
) : AdData {
    /**
     * Declared as val with a literal, so these overrides report false and 0.0 for every instance.
     */
    override val isMuted = false
    override val bandwidth = 0.0
    var bufferSize = 0
    override var deviceId = ""
    override var userAgent = ""
    override var versionTag = ""
    override var rating: Double? = 0.0
    override var duration: Long = 0
    override var assetUrl: String? = null
    override var bitrate: Int? = null
    override var volume = 0.0
    override var pageUrl: String? = null
    override var position: Long = 0
    var timeOffset: Long = 0
    private var lastUpdate: Long = 0
    override var containerId: String? = null
    override var isLive: Boolean? = null
    override val sessionId = ""
    override var isFullscreen = false
    override var mediaType: String? = null
    override var sdkVersion: String? = null
    override var adTitle: String? = null
    override var adId: String? = null
    override var mediaId = ""
    override var captioningManager: CaptioningManager? = null
    override var category: String? = null
    override var isPlaying = false
    override val title: String? = null
    override var tags: List<*>? = null
    override var isResume = false
    override var progressRatio = 0.0
    override val adPosition: Long = 0
    val isPaused = false
    override var platform: String? = null
    override var adSource: String? = null
    override var width: Int? = null
    override var isPreroll: Boolean? = null
    override var contextId: String? = null
    override var height: Int? = null
    override var channel: String? = null
    private val configStore = CacheConfig()
    override var genre: String? = null
    override var isMonetized: Boolean? = null
    override var endDate: Date? = null
    override var isLooping = false
    override val adBreakId: String? = null
    override var episode: String? = null
    var isReady = false
    override var authorizingNetwork: String = ""
    override var startDate: Date? = null
    var startTime: Long = 0
    override var isAdBreak = false
    override var contentUrl = ""
    override var season: String? = null
    override var sectionId: String? = null
    private var bundleId: String? = null
    override var adSystem: String? = null
    override val placement: String? = null
    override var isDebug = false
    override var skippable = false
    override var keywords: String? = null
    override var series: String? = null
    override var language: String? = null

    init {
        // A null event becomes an empty source, so the tag then begins directly with "|v".
        val appId = event ?: ""
        // The constructor parameter shadows the property here, so the qualifier is needed to
        // assign the property rather than the parameter.
        this.captioningManager = captioningManager
        // The version code passed here is a non-null String, so the tag takes the branch with the
        // code, e.g. event "app", name "1.2", code "34" gives "app|v1.2 (34)".
        this.versionTag = format(appId, appVersionName, appVersionCode)
        // Same shape as the version tag but led by the build app name and " android", e.g. "Name
        // android|v1.2 (34)".
        this.userAgent = "$buildVersionAppName android|v$appVersionName ($appVersionCode)"
    }

    // Created after the version tag and user agent are set, since they receive this instance.
    val trackers = Trackers(this)
    val reporter = Reporter(this)
    val loggers = Loggers(this)

    // Write-only values: they are stored but never read back.
    fun setLastUpdate(lastUpdate: Long) {
        this.lastUpdate = lastUpdate
    }

    fun setBundleId(bundleId: String?) {
        this.bundleId = bundleId
    }

    companion object {
        // "<source>|v<versionName>", followed by " (<versionCode>)" when a version code is given.
        fun format(source: String, versionName: String, versionCode: String?): String {
            // For example, format("tv", "2.0", null) gives "tv|v2.0", and format("tv", "2.0", "7")
            // gives "tv|v2.0 (7)".
            return if (versionCode == null) "$source|v$versionName" else source + "|v" + versionName + " (" + versionCode + ")"
        }
    }

    /**
     * An inner class, so each instance also keeps a reference to its enclosing PlaybackData
     * besides the AdData it is given.
     */
    inner class Loggers(data: AdData) {
        val primaryLogger = AdMediaInfoFactory(data)
        val secondaryLogger = AdParamsMap(data)
    }

    inner class Trackers(data: AdData) {
        val eventSource = MediaInfoBuilder(data)
        val tracker = VideoMetadata2(data)
    }

    inner class Reporter(data: AdData) {
        val tracker = AdBreakBuilder(data)
    }
}
