/*
 * Turns each newly seen pending video session into a concrete outcome, such as play, cast, upsell
 * or a block, and writes that outcome back. Each emission of the session set from
 * VideoSessionInteractor is paired with the account state, the auth state and the two cast flags
 * built from castGateway.castData. Pending sessions that were not in the previous emission go
 * through mapPendingSession, and each result goes to updateVideoSession. The previous set lives
 * inside each apply() call, so every subscription tracks its own history.
 */
package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.acdcauth.state.AcdcAuthState
import com.privoza.delta.acdcauth.state.NoTvProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.withLatestFromFour
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway
import com.privoza.delta.videoplayer.videosession.VideoSession.NonPlayableContent
import com.privoza.delta.videoplayer.videosession.VideoSession.PendingVideo
import com.privoza.delta.videoplayer.videosession.VideoSession.PlayVideo
import com.privoza.delta.videoplayer.videosession.VideoSession.RequestChromecast
import com.privoza.delta.videoplayer.videosession.VideoSession.RequestTorleRio
import com.privoza.delta.videoplayer.videosession.VideoSession.RequestBelsario
import com.privoza.delta.videoplayer.videosession.VideoSession.RestrictedContent
import com.privoza.delta.videoplayer.videosession.VideoSession.ResumeUpsell
import com.privoza.delta.videoplayer.videosession.VideoSession.Unauthorized
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class PendingVideoSessionPolicy @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val frontDoorPlugin: FrontDoorPlugin,
    private val featureFlagReader: FeatureFlagReader,
    private val profileInteractor: ProfileAccountInteractor,
    private val authManager: AuthManager,
    castGateway: ICastGateway,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    /**
     * True only when Belsario is enabled and the cast state is Connected; a Connecting state does
     * not count here.
     */
    private val shouldBelsario = castGateway.castData
        .map { castGateway.isBelsarioEnabled && it.connectedState == CastConnectedState.Connected }
        .toObservable()

    private val shouldChromecast = castGateway.castData
        .map {
            // Unlike the Belsario flag, Chromecast also counts a Connecting state as connected.
            val isConnected = it.connectedState == CastConnectedState.Connected ||
                it.connectedState == CastConnectedState.Connecting
            // Chromecast is requested only while Belsario is disabled, even if a device is
            // connected.
            !castGateway.isBelsarioEnabled && isConnected
        }
        .toObservable()

    override fun apply(): Disposable {
        // Holds the last emitted session set so that a pending session is mapped once, not again
        // on later emissions. For example, {A} and then {A, B} maps A on the first emission and
        // only B on the second.
        var previousState = emptySet<VideoSession>()

        val allVideoSessions = videoSessionInteractor.allVideoSessions
        val accountState = profileInteractor.accountState
        val authState = authManager.getAuthState()

        // Upstream work is subscribed on the io scheduler, but the mapping and updates in
        // doAfterNext run on the ui scheduler.
        return allVideoSessions.withLatestFromFour(accountState, authState, shouldChromecast, shouldBelsario)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doAfterNext { (sessions, account, state, shouldCast, shouldViz) ->
                sessions
                    .filterIsInstance<PendingVideo>()
                    .minus(previousState.filterIsInstance<PendingVideo>())
                    .forEach {
                        videoSessionInteractor.updateVideoSession(
                            mapPendingSession(it, account, state, shouldCast, shouldViz)
                        )
                    }
                    .also { previousState = sessions }
            }.subscribe()
    }

    private fun mapPendingSession(
        session: VideoSession.PendingVideo,
        accountState: ProfileAccount,
        authState: AcdcAuthState,
        shouldChromecast: Boolean,
        shouldBelsario: Boolean
    ): VideoSession.HasVideoItem {
        val videoItem = session.videoItem
        val startPosition = session.playbackOptions.startPosition

        // A user counts as authorized if no TV provider is set or they are logged into TorleRio.
        val isAuthorizedUser = authState.currentProvider == NoTvProvider || authState.isLoggedIntoTorleRio
        // Live items are checked against livePlayerScreenUrl and all others against
        // playerScreenUrl. A URL made only of whitespace also counts as empty.
        val isPlayerScreenUrlEmpty =
            (if (videoItem.isLive) videoItem.livePlayerScreenUrl else videoItem.playerScreenUrl).isBlank()

        val isRoadBlockFeatureEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_ROAD_BLOCK_UPSELL)
        // Order decides the outcome: a session that matches several branches gets the first. A
        // blank player URL wins over every other check, and Belsario is tried before Chromecast.
        return when {
            isPlayerScreenUrlEmpty -> NonPlayableContent(session)
            videoItem.isRestrictedContent -> RestrictedContent(session)
            // A resume needs all four conditions. For example, startPosition 120, an unregistered
            // account, a non-D2C front door and the flag on gives ResumeUpsell. A startPosition of
            // 0 always skips this branch.
            startPosition > 0 && !accountState.isRegistered && !frontDoorPlugin.isD2C && isRoadBlockFeatureEnabled -> ResumeUpsell(session)
            // An item without user-auth entitlement gives Unauthorized only when the user is not
            // authorized; an authorized user falls through to RequestTorleRio.
            videoItem.isUserAuthEntitled.not() && isAuthorizedUser.not() -> Unauthorized(session)
            videoItem.isUserAuthEntitled.not() -> RequestTorleRio(session)
            shouldBelsario -> RequestBelsario(session)
            shouldChromecast -> RequestChromecast(session)
            else -> PlayVideo(session)
        }
    }
}
