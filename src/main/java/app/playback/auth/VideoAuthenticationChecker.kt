package app.playback.auth

import android.os.Bundle
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import logging.AppLogger
import app.playback.Playback2
import app.playback.listener.VideoAuthenticationListener
import app.video.playback.VideoItemClicked
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import io.reactivex.disposables.Disposable

class VideoAuthenticationChecker(
    val videoAuthenticationCheckerListener: VideoAuthenticationListener
) {
    /**
     * Resume-upsell events go straight to the listener with the caller's bundle untouched; every
     * other playback type is first merged into a tracking bundle and then run through the
     * authentication checks.
     */
    fun handleEvent(
        event: VideoItemClicked,
        bundle: Bundle?,
        torleRioFacade: TorleRioFacade,
        torleRioEnabled: Int?,
        featureFlagReader: FeatureFlagReader
    ) {
        when (event.playbackTypeWithData) {
            is Playback2.ResumeUpsellPrompt -> videoAuthenticationCheckerListener.onResumeUpsell(event, bundle)
            else -> {
                val trackingBundle = buildTrackingBundle(event, bundle)
                checkAuthentication(
                    event.videoItem,
                    trackingBundle,
                    torleRioFacade,
                    torleRioEnabled,
                    featureFlagReader
                )
            }
        }
    }

    /**
     * Builds a new bundle rather than mutating the caller's, so the original stays unchanged for
     * any other user of it.
     */
    private fun buildTrackingBundle(event: VideoItemClicked, originalBundle: Bundle?): Bundle {
        val bundle = Bundle()
        // True only for a live restart or an on-demand restart; any other playback type leaves the
        // restart flag unset.
        val videoHasBeenRestarted =
            event.playbackTypeWithData is Playback2.LiveRestartPlayback ||
                event.playbackTypeWithData is Playback2.OnDemandPlayback.OnDemandRestart
        // Copied first so the event-derived values written below replace any same-named keys from
        // the original bundle.
        originalBundle?.let { bundle.putAll(it) }
        // Written even when the recommendation id is null, so a key of this name from the original
        // bundle is overwritten.
        bundle.putString(
            "EXTRA_RECOMMENDATION_ID",
            event.videoItem.trackingData?.properties?.recommendationId
        )
        // Read back under the same key by checkAuthentication, so both places must use the
        // identical key.
        bundle.putParcelable("EXTRA_PLAYBACK_TYPE_WITH_DATA", event.playbackTypeWithData)
        // Null or empty values are skipped, so an original entry survives; for example, a
        // sourceName of "" keeps whatever "source_name" the original bundle carried.
        bundle.putStringExtras(
            listOf(
                "source_type" to event.sourceScreen,
                "source_name" to event.sourceName,
                "EXTRA_CONTENT_LANG" to event.extraContentLang,
                "EXTRA_CONTENT_ASPECT_RATIO" to event.extraContentAspectRatio,
                "EXTRA_DETAIL_REF_ID" to event.detailItemRefId
            )
        )
        // Only true flags are written; false leaves the key absent or at its original value.
        bundle.putFlagExtras(
            listOf(
                "EXTRA_VIDEO_HB_IS_RESTART" to videoHasBeenRestarted
            )
        )
        return bundle
    }

    /**
     * Branches are tried in order and the first match decides the single listener outcome.
     */
    private fun checkAuthentication(
        item: VideoItem?,
        bundle: Bundle,
        torleRioFacade: TorleRioFacade,
        torleRioEnabled: Int?,
        featureFlagReader: FeatureFlagReader
    ) {
        val isTveEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)

        // A null item ends the check with no listener callback at all.
        if (item == null) return

        // Recovers the playback type that buildTrackingBundle stored, which is needed to pick live
        // versus on-demand entitlement.
        val playbackData = Playback2.fromBundle(bundle, "EXTRA_PLAYBACK_TYPE_WITH_DATA")
        if (playbackData == null) {
            AppLogger.logError(IllegalStateException("PlaybackTypeWithData cannot be null when checking authentication"))
            return
        }
        when {
            // With TVE disabled, an unauthorized error does not short-circuit here and falls
            // through to the later checks.
            item.isUnauthorizedError && isTveEnabled -> videoAuthenticationCheckerListener.onLoginRequired(item, bundle)
            item.isRestrictedContent() -> videoAuthenticationCheckerListener.onRestrictedContent()

            // Live playback is checked against the live entitlement
            (if (playbackData.isLive) item.isUserAuthEntitledLive else item.isUserAuthEntitled) -> {
                videoAuthenticationCheckerListener.onAuthenticated(item, bundle, torleRioEnabled)
            }

            // Reached only when not entitled; a logged-out user with TVE enabled gets a TorleRio
            // attempt instead of onNotEntitled.
            !item.customVideoFields.isUserAuthLoggedIn && isTveEnabled ->
                performTorleRioLogin(item, bundle, torleRioFacade, torleRioEnabled)

            else -> videoAuthenticationCheckerListener.onNotEntitled()
        }
    }

    /**
     * Holds the most recent TorleRio request and is replaced on each new request.
     */
    private lateinit var torleRioLogin: Disposable

    private fun performTorleRioLogin(
        item: VideoItem,
        bundle: Bundle,
        torleRioFacade: TorleRioFacade,
        torleRioEnabled: Int?
    ) {
        // Fired before every outcome of this path, so the listener learns a check is running
        // before the result arrives.
        videoAuthenticationCheckerListener.onAuthCheck(item, bundle)

        // An already active TorleRio session counts as authenticated without a new request.
        if (torleRioFacade.isTorleRioActive()) {
            videoAuthenticationCheckerListener.onAuthenticated(item, bundle, torleRioEnabled)
        } else {
            if (torleRioFacade.canRequestTorleRio()) {
                // Each callback disposes its own request, which is still null when a callback fires
                // synchronously during subscribe.
                var request: Disposable? = null
                // A true result authenticates, while false or an error both end in
                // onLoginRequired.
                request = torleRioFacade.requestTorleRio()
                    .subscribe({ isTorleRioActive ->
                        if (isTorleRioActive) {
                            videoAuthenticationCheckerListener.onAuthenticated(item, bundle, torleRioEnabled)
                        } else {
                            videoAuthenticationCheckerListener.onLoginRequired(item, bundle)
                        }
                        request?.dispose()
                    }, { e ->
                        AppLogger.logError(e)
                        videoAuthenticationCheckerListener.onLoginRequired(item, bundle)
                        request?.dispose()
                    })
                torleRioLogin = request
            } else {
                // When no TorleRio request can be made, the user is sent to login directly.
                videoAuthenticationCheckerListener.onLoginRequired(item, bundle)
            }
        }
    }

    /**
     * The language, aspect-ratio and detail-reference extras are null, so a tracking bundle built
     * from this event carries only the source keys among the string extras.
     */
    fun createPlaybackEvent(
        videoItem: VideoItem,
        playbackTypeWithData: Playback2,
        sourceScreen: String?,
        sourceName: String?
    ): VideoItemClicked {
        return VideoItemClicked(
            videoItem = videoItem,
            playbackTypeWithData = playbackTypeWithData,
            sourceScreen = sourceScreen,
            sourceName = sourceName,
            extraContentLang = null,
            extraContentAspectRatio = null,
            detailItemRefId = null
        )
    }

    /**
     * Filters out null and empty values before writing, so each listed key is either set to a
     * non-empty string or left as it was.
     */
    private fun Bundle.putStringExtras(data: List<Pair<String, String?>>) {
        data.filter { !it.second.isNullOrEmpty() }.forEach { (key, value) ->
            putString(key, value)
        }
    }

    private fun Bundle.putFlagExtras(data: List<Pair<String, Boolean>>) {
        // Each key whose flag is true is stored as true; keys with false are skipped.
        data.filter { it.second }.forEach { (key) ->
            putBoolean(key, true)
        }
    }
}
