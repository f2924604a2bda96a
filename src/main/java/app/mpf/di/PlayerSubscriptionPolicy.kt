/*
 * Connects the player control streams to the playback view model and to analytics collaborators.
 * It returns one composite disposable so the caller can tear down every subscription at once. Each
 * view model binder receives exactly one stream. The other controller subscribes to the event
 * source as a whole, the client properties take a boolean stream for their player type flag, and
 * the metrics facade receives two streams together.
 */
package app.mpf.di

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.videoplayer.mpf.PlayerControls
import preview.TorleRioController
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class PlayerSubscriptionPolicy(
    private val playerEventSource: PlayerControls,
    private val viewModel: PlaybackViewModel,
    private val torleRioViewModel: TorleRioController,
    private val mpfFoxClientProperties: AudioOnlyClientProperties,
    private val mpfVideoMetricsFacade: MpfVideoMetricsFacade,
) : Policy {
    override fun apply(): Disposable {
        // Disposing the result disposes all of these; observeSeekComplete feeds two consumers, so
        // it is requested from the event source twice.
        return CompositeDisposable(
            viewModel.bindCuePoints(playerEventSource.observeBuffering()),
            viewModel.bindPlaybackLoaded(playerEventSource.observeSeekComplete()),
            viewModel.bindPlaybackLoadErrors(playerEventSource.observeGeoBlocked()),
            viewModel.bindPlaybackErrors(playerEventSource.observeState()),
            viewModel.bindPlaybackLoading(playerEventSource.observeReady()),
            viewModel.bindVideoEnded(playerEventSource.observeSubtitles()),
            viewModel.bindExitSlate(playerEventSource.observeQuality()),
            viewModel.bindContentTicks(playerEventSource.observeVolume()),
            viewModel.bindClosedCaptioning(playerEventSource.observeEnd()),
            viewModel.bindPipSelection(playerEventSource.observeLoading()),
            viewModel.bindEvents(playerEventSource.observePosition()),
            viewModel.bindPausedClicks(playerEventSource.onPauseClicked()),
            viewModel.bindPlayClicks(playerEventSource.onPlayClicked()),
            torleRioViewModel.subscribeEvents(playerEventSource),
            mpfFoxClientProperties.subscribeAudioOnlyToggle(playerEventSource.observeError()),
            mpfVideoMetricsFacade.attachObservables(
                playerEventSource.observeSeekComplete(), playerEventSource.observeDuration()
            ),
        )
    }
}
