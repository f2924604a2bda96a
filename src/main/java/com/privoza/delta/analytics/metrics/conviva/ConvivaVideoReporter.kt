/*
 * Sends video playback analytics to Conviva by turning the player's lifecycle and player callbacks
 * into calls on a ConvivaProvider that the inner Report class owns. A session starts when playback
 * starts or the app resumes the same stream, and stops on pause or dispose. While a session is
 * live, the provider is attached at the first frame, detached for ad breaks and attached again
 * after them. Feature flags decide whether sessions start or stop at all, and the last session's
 * play URL decides whether a live start or a resume needs a new session.
 */
package com.privoza.delta.analytics.metrics.conviva

import android.content.Context
import android.net.ConnectivityManager
import com.conviva.api.Client
import com.conviva.api.player.PlayerStateManager
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.model.VideoMetricsState
import com.privoza.delta.analytics.reporter.VideoMetricsFacadeData
import com.privoza.delta.analytics.reporter.VideoReporter
import com.privoza.delta.analytics.reporter.video.VideoMetricsPlaybackType
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.common.util.PackageUtil
import com.privoza.delta.configuration.featureflags.DcgFeatureFlags
import com.google.android.exoplayer2.Player

private const val VOD = "VOD"

private const val PREROLL = "preroll"

private const val MIDROLL = "midroll"

private const val POSTROLL = "postroll"

internal class ConvivaVideoReporter(
    context: Context,
    facadeMetricsData: VideoMetricsFacadeData
) : VideoReporter(facadeMetricsData) {

    /**
     * Holds the only ConvivaProvider reference; every tracking call is a no-op through the safe
     * call until startSession creates one.
     */
    inner class Report(private val appContext: Context) {

        /**
         * Set each time a session starts; the outer class compares it with the current play URL to
         * tell a repeat of the same stream from a new one.
         */
        var lastKnownAttachedPlayUrl: String? = null

        /**
         * Read once when Report is built, along with touchstoneUrl, so a config change after that
         * does not reach later sessions.
         */
        private val customerKey =
            SharedAnalyticsData.analyticsConfig?.conviva?.customerKey ?: ""
        private val touchstoneUrl =
            SharedAnalyticsData.analyticsConfig?.conviva?.touchstone?.url ?: ""

        private var convivaProvider: ConvivaProvider? = null
        /**
         * Makes sure the player duration is sent only once per session, on the first READY state
         * with playWhenReady; stopSession sets it back to false.
         */
        private var isContentSet: Boolean = false

        private fun shouldEnableConviva(): Boolean {
            val data = facadeMetricsData.data
            val releaseType = data.playerScreenResponse?.releaseType

            // Conviva runs when both flags are on, and for VOD releases it needs only the main
            // flag; a live or unknown release type needs both flags.
            return DcgFeatureFlags.getFlag(FEATURE_FLAG_ENABLE_CONVIVA) &&
                (VOD.equals(releaseType, ignoreCase = true) || DcgFeatureFlags.getFlag(FEATURE_FLAG_ENABLE_CONVIVA_LIVE))
        }

        fun startSession() {
            AnalyticsLogger.d("Conviva Reporter startSession")

            // When the flags are off, nothing is created and the later tracking calls find no
            // provider and do nothing.
            if (shouldEnableConviva()) {
                // Ends any earlier session first, so two starts in a row leave one provider and
                // not two.
                clearConviva()

                val data = facadeMetricsData.data

                val profileAuthModel = data.profileAuthModel
                val playerScreenResponse = data.playerScreenResponse
                val userProfileId = SharedAnalyticsData.userProfileId
                val isLive = data.playbackType == VideoMetricsPlaybackType.LIVE
                val playUrl = data.playUrl
                val mvpdProviderName =
                    profileAuthModel?.authManagerAnalytics?.currentMvpdProviderDisplayName
                val isUserMVPDAuthorised = profileAuthModel?.authManagerAnalytics?.isAuthenticated
                // Both values come from the outer reporter, which reads them once in init, so
                // every session gets the network state and app version from construction time.
                val networkState = networkStatus
                val appVersion = packageInfoVersionName

                val contentMetadata = ConvivaContentMetadata(
                    playerScreenResponse,
                    userProfileId,
                    playUrl,
                    isLive,
                    mvpdProviderName,
                    isUserMVPDAuthorised,
                    networkState,
                    appVersion
                )

                // Recorded before the provider starts, so the URL is kept even if starting the
                // session fails afterwards.
                lastKnownAttachedPlayUrl = playUrl

                convivaProvider = ConvivaProvider(appContext, customerKey, touchstoneUrl)
                convivaProvider?.startConvivaSession(contentMetadata)
            }
        }

        private fun clearConviva() {
            convivaProvider?.let {
                if (it.isConvivaInitialized()) {
                    //if I play two videos without closing the app, there may or may not be a Conviva session
                    //active that we have to stop and create a new one.
                    it.stopConvivaSession()
                }
            }
            convivaProvider = null
        }

        fun stopSession() {
            AnalyticsLogger.d("Conviva Reporter stopSession")

            // Gated by the same flags as startSession; the provider is dropped and the duration
            // flag reset only when the flags allow Conviva.
            if (shouldEnableConviva()) {
                isContentSet = false

                convivaProvider?.stopConvivaSession()
                convivaProvider = null
            }
        }

        fun attachConvivaToPlayer() {
            AnalyticsLogger.d("Conviva Reporter attachConvivaToPlayer")
            convivaProvider?.attachConvivaToPlayer()
        }

        fun detachConvivaFromPlayer() {
            AnalyticsLogger.d("Conviva Reporter detachConvivaFromPlayer")
            convivaProvider?.detachConvivaFromPlayer()
        }

        fun isAttached(): Boolean = convivaProvider?.isConvivaAttachedToPlayer() ?: false

        fun trackAdStart() {
            AnalyticsLogger.d("Conviva Reporter trackAdStart")
            val adSlot = facadeMetricsData.data.currentAdPod?.slotType
            // Matching is exact and case-sensitive, so "preroll" maps to PREROLL while "Preroll",
            // an unknown slot or a missing ad pod all pass a null position.
            val adPosition = when (adSlot) {
                PREROLL -> Client.AdPosition.PREROLL
                MIDROLL -> Client.AdPosition.MIDROLL
                POSTROLL -> Client.AdPosition.POSTROLL
                else -> null
            }
            convivaProvider?.adStart(adPosition)
        }

        fun trackAdComplete() {
            AnalyticsLogger.d("Conviva Reporter trackAdComplete")
            convivaProvider?.adComplete()
        }

        fun trackSeek(newPosition: Long) {
            AnalyticsLogger.d("Conviva Reporter trackSeek")
            convivaProvider?.setPlayerSeekStart(newPosition)
        }

        fun sendCustomEvent(eventName: String?, data: Map<String, Any?>?) {
            convivaProvider?.sendCustomEvent(eventName, data)
        }

        fun reportError(error: String?, fatal: Boolean) {
            convivaProvider?.reportError(error, fatal)
        }

        fun onExoPlayerBitRateChange(bitrate: Int) {
            convivaProvider?.setPlayerBitrateKbps(bitrate)
        }

        fun onExoPlayerStateChange(playWhenReady: Boolean, playbackState: Int, playerDuration: Int) {
            try {
                // IDLE maps to nothing and only logs. READY splits on playWhenReady, for example
                // READY with playWhenReady true gives PLAYING plus a one-time duration, and with
                // false gives PAUSED.
                when (playbackState) {
                    Player.STATE_IDLE ->
                        AnalyticsLogger.d("Player idle state: Cannot map to Conviva")
                    Player.STATE_BUFFERING -> convivaProvider?.setPlayerState(
                        PlayerStateManager.PlayerState.BUFFERING
                    )
                    Player.STATE_READY -> {
                        if (playWhenReady) {
                            convivaProvider?.setPlayerState(PlayerStateManager.PlayerState.PLAYING)

                            if (!isContentSet) {
                                convivaProvider?.setPlayerDuration(playerDuration)
                                isContentSet = true
                            }
                        } else
                            convivaProvider?.setPlayerState(PlayerStateManager.PlayerState.PAUSED)
                    }
                    Player.STATE_ENDED -> convivaProvider?.setPlayerState(
                        PlayerStateManager.PlayerState.STOPPED
                    )
                }
            } catch (e: Exception) {
                AnalyticsLogger.w("Player state exception")
            }
        }
    }

    companion object {
        /**
         * Keys looked up in DcgFeatureFlags by shouldEnableConviva.
         */
        private const val FEATURE_FLAG_ENABLE_CONVIVA = "enableConviva"
        private const val FEATURE_FLAG_ENABLE_CONVIVA_LIVE = "enableConvivaLive"
    }

    private val report: Report
    private var packageInfoVersionName: String? = null
    private var networkStatus: String? = null

    init {
        // The application context is kept instead of the given context, so the reporter does not
        // hold an Activity.
        report = Report(context.applicationContext)

        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        packageInfoVersionName =
            PackageUtil.getPackageInfo(context.applicationContext)?.versionName
        networkStatus =
            ConvivaContentMetadata.getNetworkStatus(connectivityManager)
    }

    override fun onStatePlaybackStarted(newState: VideoMetricsState) {
        val isLive = facadeMetricsData.data.playbackType == VideoMetricsPlaybackType.LIVE
        // For live playback a new session starts only when the URL is null or empty, or differs
        // from the last session's URL; starting "A" again after a session on "A" keeps the running
        // session.
        if (isLive) {
            val loadedVideoPlayUrl = facadeMetricsData.data.playUrl
            if (loadedVideoPlayUrl.isNullOrEmpty() || !isSameStreamUrl(loadedVideoPlayUrl)) {
                report.startSession()
            }
        } else {
            report.startSession()
        }
    }

    override fun onStateAdStarted(newState: VideoMetricsState) {
        // The ad start is reported before detaching, and onStateAdCompleted attaches again before
        // reporting the end of the ad, so the ad events bracket the detached period.
        report.trackAdStart()

        if (report.isAttached()) {
            report.detachConvivaFromPlayer()
        }
    }

    override fun onStateAdCompleted(newState: VideoMetricsState) {
        // Ad completed, attach player again
        if (!report.isAttached()) {
            report.attachConvivaToPlayer()
        }

        report.trackAdComplete()
    }

    override fun onEventScrubStopped(positionInMs: Long, isUserInitiatedSeek: Boolean) {
        report.trackSeek(positionInMs)
    }

    override fun onEventStreamFirstFrame() {
        // Attaching waits for the first frame and not session start, so the provider is tied to
        // the player only once video is showing.
        report.attachConvivaToPlayer()
    }

    override fun onEventPlayerBitRateChange(bitrate: Int) {
        report.onExoPlayerBitRateChange(bitrate)
    }

    override fun onEventPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int,
        playerDuration: Int
    ) {
        report.onExoPlayerStateChange(playWhenReady, playbackState, playerDuration)
    }

    override fun onEventPlayerError(message: String?, isCritical: Boolean) {
        report.reportError(message, isCritical)
    }

    override fun onEventResumeWithPlayerState(playbackState: Int, playerDurationSec: Int) {
        val loadedVideoPlayUrl: String? = facadeMetricsData.data.playUrl

        // Resume the session ONLY if user left and returned to app AND if its the same content still
        if (isAppForegrounded() && isSameStreamUrl(loadedVideoPlayUrl)) {
            report.startSession()

            // The saved state is replayed with playWhenReady forced to true, so a READY state
            // becomes PLAYING in the new session.
            report.onExoPlayerStateChange(true, playbackState, playerDurationSec)

            // Attaching player to conviva
            report.attachConvivaToPlayer()

            // If Ad state
            if (facadeMetricsData.nowState is VideoMetricsState.AdStartedState) {
                report.trackAdStart()
                report.detachConvivaFromPlayer()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing ends the session, and onEventResumeWithPlayerState later builds a fresh one for
        // the same stream.
        report.stopSession()
    }

    override fun onEventDispose() {
        report.stopSession()
    }

    private fun isSameStreamUrl(loadedVideoPlayUrl: String?): Boolean {
        // Plain equality, so null matches null and any other difference, including case, counts as
        // a different stream.
        return loadedVideoPlayUrl == report.lastKnownAttachedPlayUrl
    }
}
