package com.privoza.delta.watch.ui.app.mpf

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource
import com.privoza.delta.videoplayer.torlerio.TorleRioViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * An implementation of [Policy] to bind events to the [FoxPlayerEventSource].
 *
 * @property foxPlayerEventSource provides player event observables
 * @property viewModel used for binding events to player event observables
 * @property torleRioViewModel used for binding events to player event observables
 * @property mpfFoxClientProperties used for binding events to player event observables
 */
class EventSourcePresenter @Inject constructor(
    private val foxPlayerEventSource: FoxPlayerEventSource,
    private val viewModel: MpfWatchViewModel,
    private val torleRioViewModel: TorleRioViewModel,
    private val mpfFoxClientProperties: MpfFoxClientProperties,
    private val mpfVideoMetricsFacade: MpfVideoMetricsFacade
) : Policy {

    /**
     * Each binding returns its own Disposable, and the CompositeDisposable groups them so one
     * dispose call releases every subscription. The caller owns the returned Disposable and must
     * dispose it when the view goes away, or the view models keep receiving player events.
     * onPlaybackLoaded is requested twice, once for the view model and once for metrics, so each
     * gets its own subscription. Adding a new player event means adding its binding here, or that
     * event is never observed.
     */
    override fun apply(): Disposable = CompositeDisposable(
        viewModel.onCuePointReached(foxPlayerEventSource.onVideoOnDemandContentCreditCuePoint()),
        viewModel.onPlaybackLoaded(foxPlayerEventSource.onPlaybackLoaded()),
        viewModel.onPlaybackLoadError(foxPlayerEventSource.onPlaybackLoadError()),
        viewModel.onPlaybackError(foxPlayerEventSource.onPlaybackError()),
        viewModel.onPlaybackLoading(foxPlayerEventSource.onPlaybackLoading()),
        viewModel.onVideoEnded(foxPlayerEventSource.onVideoEnded()),
        viewModel.onPlayerContentTick(foxPlayerEventSource.onPlayerContentTick()),
        viewModel.onClosedCaptioningEnabledChanged(foxPlayerEventSource.onClosedCaptioningEnabledChanged()),
        viewModel.onPiPSelected(foxPlayerEventSource.onPiPSelected()),
        viewModel.onPiPModeChanged(foxPlayerEventSource.onPiPModeChanged()),
        viewModel.onPausedClicked(foxPlayerEventSource.onPauseClicked()),
        viewModel.onPlayClicked(foxPlayerEventSource.onPlayClicked()),
        torleRioViewModel.attach(foxPlayerEventSource),
        mpfFoxClientProperties.subscribeAudioOnlyToggleEnabled(foxPlayerEventSource.onAudioOnlyEnabledChanged()),
        mpfVideoMetricsFacade.attachObservables(foxPlayerEventSource.onPlaybackLoaded(), foxPlayerEventSource.onDroppedFrames())
    )
}
