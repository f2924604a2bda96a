/*
 * Decides what happens when a video item is clicked: a resume upsell prompt, a restriction dialog,
 * an activation prompt, a no-entitlement dialog or playback, each reported through the listener
 * given to the constructor. checkVideoAuthentication is the entry point; it packs the click event
 * and page info into a fresh Bundle, and performVideoAuthenticationCheck then applies its checks
 * in a fixed order. The TorleRio path is reached only for a user who is not logged in while the
 * ENABLE_TVE flag is on, and it may start an asynchronous login whose outcome arrives later in
 * subscribe callbacks.
 */
package com.privoza.delta.videoplayer.videoauthenticator

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.NonNull
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.videoauthenticator.event.VideoItemClicked
import com.privoza.delta.videoplayer.videoauthenticator.listener.VideoAuthenticationCheckerListener
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.disposables.Disposable
import timber.log.Timber

open class VideoAuthenticationChecker(
    @NonNull val videoAuthenticationCheckerListener: VideoAuthenticationCheckerListener
) {
    /**
     * Holds the Disposable of the latest TorleRio login request and stays uninitialized until that
     * path subscribes.
     */
    private lateinit var torleRioLogin: Disposable

    fun checkVideoAuthentication(
        event: VideoItemClicked,
        pageInfoBundle: Bundle?,
        torleRioFacade: TorleRioFacade,
        videoStartCount: Int?,
        featureFlagReader: FeatureFlagReader
    ) {
        // A resume upsell click short-circuits: no bundle is built, no entitlement check runs, and
        // the listener gets the page info bundle as passed, possibly null.
        if (event.playbackTypeWithData is PlaybackTypeWithData.ResumeUpsellPrompt) {
            videoAuthenticationCheckerListener.displayPromptResumeUpsell(event, pageInfoBundle)
            return
        }

        performVideoAuthenticationCheck(
            event.videoItem,
            buildBundle(event, pageInfoBundle),
            torleRioFacade,
            videoStartCount,
            featureFlagReader
        )
    }

    /**
     * Leaves the last three constructor arguments null, so the event carries only the item,
     * playback type and the two source strings.
     */
    fun constructVideoItemClicked(
        videoItem: VideoItem,
        playbackTypeWithData: PlaybackTypeWithData,
        sourceScreen: String?,
        sourceName: String?
    ): VideoItemClicked {
        return VideoItemClicked(videoItem, playbackTypeWithData, sourceScreen, sourceName, null, null, null)
    }

    @SuppressLint("SupportAnnotationUsage")
    private fun performVideoAuthenticationCheck(
        videoItem: VideoItem?,
        @NonNull bundle: Bundle,
        @NonNull torleRioFacade: TorleRioFacade,
        videoStartCount: Int?,
        featureFlagReader: FeatureFlagReader
    ) {
        // This flag gates both the activation prompt for unauthorized errors and the fall-through
        // to the TorleRio login path.
        val isReactivationInlineSignInEnabled =
            featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)

        if (videoItem == null) return

        // Reads back the value buildBundle stored under the same key; if the keys ever differ,
        // this yields null and the check ends after logging.
        val playbackTypeWithData =
            PlaybackTypeWithData.fromBundleSafely(
                bundle,
                "EXTRA_PLAYBACK_TYPE_WITH_DATA"
            )

        if (playbackTypeWithData == null) {
            Timber.e(IllegalStateException("PlaybackTypeWithData cannot be null when checking authentication"))
            return
        }

        // Runs before the restriction and entitlement checks, so an unauthorized item with the
        // flag on never reaches the restriction dialog.
        if (videoItem.isUnauthorizedError() && isReactivationInlineSignInEnabled) {
            videoAuthenticationCheckerListener.displayActivationPrompt(videoItem, bundle)
            return
        }

        if (videoItem.isRestrictedContent()) {
            videoAuthenticationCheckerListener.displayRestrictionDialogFragment()
        } else if (if (playbackTypeWithData.usesLiveEntitlements) videoItem.isUserAuthEntitledLive() else videoItem.isUserAuthEntitled()) {
            videoAuthenticationCheckerListener.startVideoPlayer(videoItem, bundle, videoStartCount)
        } else if (!videoItem.customVideoFields.isUserAuthLoggedIn() && isReactivationInlineSignInEnabled) {
            performTorleRioVideoAuthenticationCheck(videoItem, bundle, torleRioFacade, videoStartCount)
        } else {
            videoAuthenticationCheckerListener.displayNoEntitlementAuthDialog()
        }
    }

    private fun performTorleRioVideoAuthenticationCheck(
        @NonNull videoItem: VideoItem,
        bundle: Bundle,
        torleRioFacade: TorleRioFacade,
        videoStartCount: Int?
    ) {
        // Called before any branch, so the listener already has the item and bundle when an
        // asynchronous login finishes later.
        videoAuthenticationCheckerListener.updatePostAuthInfo(videoItem, bundle)
        if (torleRioFacade.isTorleRioActive()) {
            videoAuthenticationCheckerListener.startVideoPlayer(videoItem, bundle, videoStartCount)
        } else if (torleRioFacade.isTorleRioAvailable()) {
            // Only this branch assigns torleRioLogin, and both callbacks dispose their own request,
            // which is still null when the result is delivered before subscribe returns.
            var request: Disposable? = null
            request = torleRioFacade
                .login()
                .subscribe({ isTorleRioLoginSuccessful: Boolean ->
                    if (isTorleRioLoginSuccessful) {
                        videoAuthenticationCheckerListener.startVideoPlayer(
                            videoItem,
                            bundle,
                            videoStartCount
                        )
                    } else {
                        videoAuthenticationCheckerListener.displayActivationPrompt(videoItem, bundle)
                    }
                    request?.dispose()
                }) { e: Throwable? ->
                    Timber.e(e)
                    videoAuthenticationCheckerListener.displayActivationPrompt(videoItem, bundle)
                    request?.dispose()
                }
            // Assigned only after subscribe returns, so the field lags a result delivered
            // synchronously.
            torleRioLogin = request
        } else {
            videoAuthenticationCheckerListener.displayActivationPrompt(videoItem, bundle)
        }
    }

    private fun buildBundle(event: VideoItemClicked, pageInfoBundle: Bundle?): Bundle {
        val bundle = Bundle()

        // True only for LiveRestart and OnDemandRestart; every other playback type leaves the
        // restart extra unset.
        val isRestart = event.playbackTypeWithData is PlaybackTypeWithData.LiveRestart ||
                event.playbackTypeWithData is PlaybackTypeWithData.OnDemand.OnDemandRestart

        // Page info is copied first so that the extras written below replace any entries under the
        // same keys.
        pageInfoBundle?.let {
            bundle.putAll(it)
        }

        val recommendationId: String? = event.videoItem.trackingData?.properties?.recommendationId
        // Unlike the empty-checked extras, this stores the key even when the id is null.
        bundle.putString(
            "EXTRA_RECOMMENDATION_ID",
            recommendationId
        )
        bundle.putParcelable("EXTRA_PLAYBACK_TYPE_WITH_DATA", event.playbackTypeWithData)

        bundle.putExtraWithEmptyCheck(
            listOf(
                "source_type" to event.sourceScreen,
                "source_name" to event.sourceName,
                "EXTRA_CONTENT_LANG" to event.extraContentLang,
                "EXTRA_CONTENT_ASPECT_RATIO" to event.extraContentAspectRatio,
                "EXTRA_DETAIL_REF_ID" to event.detailItemRefId
            )
        )

        bundle.putExtraWithConditionalCheck(
            listOf("EXTRA_VIDEO_HB_IS_RESTART" to isRestart)
        )

        return bundle
    }

    private fun Bundle.putExtraWithEmptyCheck(extrasPair: List<Pair<String, String?>>) {
        // For example, a sourceScreen of "" and a null sourceName are both dropped, so neither
        // source_type nor source_name appears in the bundle.
        val validExtras = extrasPair.filter { it.second.isNullOrEmpty().not() }
        validExtras.forEach {
            this.putString(it.first, it.second)
        }
    }

    private fun Bundle.putExtraWithConditionalCheck(extrasPair: List<Pair<String, Boolean>>) {
        // Only true values are written; a false value leaves the key absent instead of storing
        // false.
        val validExtras = extrasPair.filter { it.second == true }
        validExtras.forEach {
            this.putBoolean(it.first, true)
        }
    }
}
