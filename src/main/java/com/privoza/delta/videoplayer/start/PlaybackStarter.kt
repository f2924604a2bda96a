/*
 * Turns a VideoItem into a stream of PlaybackResult values. requestPlayback builds a playability
 * state from entitlement and MVPD authentication and reads the bookmark to get a resume position.
 * getPlaybackTypeWithData then picks live edge, fresh on-demand, resume or resume upsell. The
 * chosen type is bundled and visited to obtain a NavigationPlan, whose navigation action is
 * matched against the ids exposed by playabilityStateCallbacks, so both sides must use the same
 * ids.
 */
package com.privoza.delta.videoplayer.start

import android.os.Bundle
import androidx.core.os.bundleOf
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.constants.VideoConstants
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterAdditionalProperties
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.authstatus.NavigationPlan
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityNavigationVisitor
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelectorFactory
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.videoplayer.R
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber

class PlaybackStarter(
    private val authManager: AuthManager,
    private val bookmarkManager: VideoBookmarkManager,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val playabilityStateSelectorFactory: PlayabilityStateSelectorFactory,
    private val playabilityNavigationVisitor: PlayabilityNavigationVisitor,
    private val torleRioFacade: TorleRioFacade
) {

    /**
     * A null video emits a single Error. Otherwise one result is emitted per NavigationPlan that
     * the visited observable emits, and none at all if visit returns null.
     */
    fun requestPlayback(video: VideoItem?): Observable<PlaybackResult> {
        if (video == null) return Observable.just(PlaybackResult.Error)

        val playabilityState = playabilityStateSelectorFactory.collectionItemPlayabilityStateSelector(
            isUserAuthEntitled = video.isUserAuthEntitled,
            isMvpdAuthenticated = authManager.isAuthenticated(),
            playerUrl = video.playerScreenUrl
        )

        // A missing uid is looked up under an empty-string key rather than failing.
        val bookmark = bookmarkManager.getBookmark(video.uid ?: "")
        // The saved time is kept only when percentWatched falls inside the progress range.
        // Otherwise it becomes 0, which later selects a fresh OnDemandWatch instead of a resume.
        val savedPositionSeconds =
            if (VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE.contains(bookmark.percentWatched)) bookmark.timeInSecs else 0L

        // Returns before any playback type is built or account state is read, so restricted items
        // never reach the navigation visitor.
        if (video.isRestrictedContent) return Observable.just(PlaybackResult.RestrictedContent)

        // The two-argument flatMap pairs each NavigationPlan with the playback type that produced
        // it, so the map step can use both.
        return video.getPlaybackTypeWithData(savedPositionSeconds).toObservable()
            .flatMap(
                { playbackTypeWithData ->
                    val bundle = bundleOf("EXTRA_PLAYBACK_TYPE_WITH_DATA" to playbackTypeWithData)

                    // A null from visit becomes an empty observable, which completes without
                    // emitting any result.
                    playabilityState.visit(
                        callbacks = playabilityStateCallbacks,
                        bundle = bundle,
                        savedPosition = savedPositionSeconds,
                        visitor = playabilityNavigationVisitor
                    ) ?: Observable.empty()
                },
                { playback, navPlan ->
                    playback to navPlan
                }
            )
            .map { (playbackTypeWithData, navPlan) ->
                val navigationAction = navPlan.navigationAction

                // The branches are not constants, so navigationAction is compared by equality
                // against each callback id in order, and the first match wins.
                when (navigationAction) {
                    playabilityStateCallbacks.activationPromptNavId -> PlaybackResult.ActivationPrompt(video, playbackTypeWithData)
                    playabilityStateCallbacks.playerNavId -> PlaybackResult.PlayVideo(video, playbackTypeWithData)
                    // The resume upsell destination is only valid with a ResumeUpsellPrompt type.
                    // Any other type reaching it yields Error.
                    playabilityStateCallbacks.resumeUpSellProfileNavId -> {
                        when (playbackTypeWithData) {
                            is PlaybackTypeWithData.ResumeUpsellPrompt -> PlaybackResult.ResumeUpsell(video, playbackTypeWithData)
                            else -> PlaybackResult.Error
                        }
                    }
                    // The playback type is dropped here because no playback happens.
                    playabilityStateCallbacks.noAuthDialogNavId -> PlaybackResult.NoEntitlement
                    else -> {
                        // Any id not exposed by playabilityStateCallbacks ends up here.
                        Timber.w("unexpected navigation action")
                        PlaybackResult.Error
                    }
                }
            }
    }

    /**
     * Branch order matters: isLive is tested first, so a live item with a saved position still
     * starts at the live edge.
     */
    private fun VideoItem.getPlaybackTypeWithData(savedPositionSeconds: Long): Single<PlaybackTypeWithData> = when {
        isLive -> Single.just(
            if (isLiveRestartPossible) {
                // With restart rights, the on-demand playerScreenUrl and timeShiftedLiveRestart
                // are carried alongside the live URL.
                PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights(
                    playerScreenUrl = playerScreenUrl,
                    timeShiftedLiveRestart = timeShiftedLiveRestart,
                    livePlayerScreenUrl = livePlayerScreenUrl,
                    audioOnly = isAudioOnly,
                    network = network,
                    id = id
                )
            } else {
                PlaybackTypeWithData.LiveEdge.LiveEdgeWithNoRestartRights(
                    livePlayerScreenUrl = livePlayerScreenUrl,
                    audioOnly = isAudioOnly,
                    network = network,
                    id = id
                )
            }
        )

        // Zero means no usable bookmark, for example when percentWatched fell outside the range,
        // so playback starts from the beginning.
        savedPositionSeconds == 0L -> Single.just(
            PlaybackTypeWithData.OnDemand.OnDemandWatch(
                playerScreenUrl = playerScreenUrl,
                audioOnly = isAudioOnly,
                network = network,
                id = id
            )
        )

        else -> profileAccountInteractor.accountState.firstOrError().map { account ->
            if (account.isRegistered) { // only registered users can resume
                // Only the first account state is used. firstOrError makes the Single fail if
                // accountState completes without emitting. A registered account resumes directly
                // at savedPositionSeconds.
                PlaybackTypeWithData.OnDemand.OnDemandResume(
                    playerScreenUrl = playerScreenUrl,
                    audioOnly = isAudioOnly,
                    network = network,
                    resumePosition = savedPositionSeconds,
                    id = id
                )
            } else {
                // An unregistered account gets a prompt wrapping both the resume target and a
                // restart fallback, so the next screen can offer either.
                PlaybackTypeWithData.ResumeUpsellPrompt(
                    targetPlayback = PlaybackTypeWithData.OnDemand.OnDemandResume(
                        playerScreenUrl = playerScreenUrl,
                        audioOnly = isAudioOnly,
                        network = network,
                        resumePosition = savedPositionSeconds,
                        id = id
                    ),
                    fallbackPlayback = PlaybackTypeWithData.OnDemand.OnDemandRestart(
                        playerScreenUrl = playerScreenUrl,
                        audioOnly = isAudioOnly,
                        network = network,
                        id = id
                    )
                )
            }
        }
    }

    /**
     * Implements both adapter interfaces for the playability visitor. Every property is a getter,
     * evaluated on each access.
     */
    private val playabilityStateCallbacks = object : ItemsAdapterCallbacks, ItemsAdapterAdditionalProperties {
        override fun loginToTorleRio() = torleRioFacade.login()

        override val torleRioState get() = torleRioFacade.torleRioState

        // This id and the three below are the values the map step in requestPlayback compares
        // navigationAction against.
        override val playerNavId get() = R.id.bww_nav_play

        override val resumeUpSellProfileNavId get() = R.id.bww_nav_resume_upsell

        override val noAuthDialogNavId get() = R.id.bww_nav_no_auth

        override val activationPromptNavId get() = R.id.bww_nav_activation_prompt

        // Argument keys the visitor can use when it fills navigation arguments.
        override val navigationArgumentDestinationNavigation get() = "DESTINATION_NAVIGATION"

        override val navigationArgumentVideoProgress get() = "VIDEO_PROGRESS"

        // Tracking requests are ignored.
        override fun trackNavigationRequested(trackingData: Bundle) = Unit

        // Passes the plan through unchanged, adding no properties.
        override fun withAdditionalProperties(navigationPlan: NavigationPlan) = Single.just(navigationPlan)
    }
}
