/*
 * Turns each newly pending video session into a concrete playback decision and writes that
 * decision back through the session interactor. Each emission of active sessions is paired with
 * the latest profile, auth state and cast flags. Pending videos not seen in the previous emission
 * go through createState, whose ordered checks pick exactly one outcome. The routing state lives
 * only inside the subscription that apply returns.
 */
package playback.session

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.profile.ProfileAccount
import app.profile.ProfileAccountInteractor
import app.resources13.AuthManager
import auth.AuthProvider
import auth.AuthState
import cast3.CastGateway
import castconnection.CastConnection
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.util.withLatestFromFour

import io.reactivex.disposables.Disposable

class PlaybackStateRouter(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val frontDoorPlugin: EnvironmentSettings,
    private val featureFlagReader: FeatureFlagReader,
    private val profileInteractor: ProfileAccountInteractor,
    private val authManager: AuthManager,
    castGateway: CastGateway,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    //Connection
    //@formatter:off
    private val shouldBelsario =
        castGateway.observeConnection()
            .map { castGateway.isBelsarioEnabled() && it.connectedState == CastConnection.Connected }
            .toObservable()
    /**
     * Unlike Belsario, Chromecast also counts a Connecting state, and only when Belsario is disabled,
     * so the two flags are never both true.
     */
    private val shouldChromecast =
        castGateway.observeConnection()
            .map { !castGateway.isBelsarioEnabled() && (it.connectedState == CastConnection.Connected || it.connectedState == CastConnection.Connecting) }
            .toObservable()
    //@formatter:on

    override fun apply(): Disposable {
        // Sessions from the previous emission, so each pending video is routed only once
        var prevState: Set<PlaybackSession> = setOf()

        return videoSessionInteractor.activeSessions
            .withLatestFromFour(
                profileInteractor.observeProfileAccount(),
                authManager.authState,
                shouldChromecast,
                shouldBelsario
            ).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doAfterNext { (ctData, profileAccount, authState, chromecastEnabled, belsarioEnabled) ->
                ctData.filterIsInstance<PlaybackSession.PendingVideo>()
                    .filter { !prevState.contains(it) }
                    .forEach { pendingVideo ->
                        val newState =
                            createState(pendingVideo, profileAccount, authState, chromecastEnabled, belsarioEnabled)
                        videoSessionInteractor.updateVideoSession(newState)
                    }

                // The whole current set replaces the old one after routing. A pending video still
                // present next time is skipped, but one that leaves and later returns is routed
                // again.
                prevState = ctData
            }.subscribe()
    }

    /**
     * Checks run in a fixed order and the first match wins. Content and restriction problems
     * outrank auth, and auth outranks cast routing. For example, an unentitled item with a
     * Connected Belsario device yields Unauthorized or RequestTorleRio, never RequestBelsario.
     */
    private fun createState(
        pendingVideo: PlaybackSession.PendingVideo,
        profileAccount: ProfileAccount,
        authState: AuthState,
        chromecastEnabled: Boolean,
        belsarioEnabled: Boolean
    ): PlaybackSession.ItemSession {
        val item = pendingVideo.videoItem
        // A missing start position counts as 0, which means the session is not treated as
        // resuming.
        val startPosition = pendingVideo.playbackOptions.startPosition ?: 0L

        val isResumingWatchHistory = startPosition > 0L

        // This is true only when a provider is signed in but preview access is unavailable. With
        // provider NONE it stays false.
        val forbidPlayback =
            authState.currentProvider != AuthProvider.NONE && !authState.isPreviewAccessible()
        // Live items are judged by their live URL and others by the regular one. A null or blank
        // URL makes the item non-playable.
        val playerScreenUrl = if (item.isLive()) item.livePlayerScreenUrl else item.playerScreenUrl
        val nonPlayableContent = playerScreenUrl.isNullOrBlank()
        val showProfileUpsell = featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_ROAD_BLOCK_UPSELL)
        return when {
            nonPlayableContent ->
                PlaybackSession.NonPlayableContent(pendingVideo)

            item.isRestrictedContent() ->
                PlaybackSession.RestrictedContent(pendingVideo)

            // For example, a startPosition of 120 on an unregistered profile, with the front-door
            // setting off and the upsell flag on, yields ResumeUpsell. A null or 0 start skips
            // this case.
            isResumingWatchHistory && !profileAccount.isRegistered && !frontDoorPlugin.isFeatureEnabled() && showProfileUpsell ->
                PlaybackSession.ResumeUpsell(pendingVideo)

            !item.isUserAuthEntitled() && forbidPlayback ->
                PlaybackSession.Unauthorized(pendingVideo)

            // This is reached only when forbidPlayback is false, so an unentitled item without a
            // blocking provider asks for RequestTorleRio.
            !item.isUserAuthEntitled() ->
                PlaybackSession.RequestTorleRio(pendingVideo)

            belsarioEnabled ->
                PlaybackSession.RequestBelsario(pendingVideo)

            chromecastEnabled ->
                PlaybackSession.RequestChromecast(pendingVideo)

            else ->
                PlaybackSession.PlayVideo(pendingVideo)
        }
    }
}
