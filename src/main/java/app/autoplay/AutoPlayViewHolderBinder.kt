/*
 * Builds the autoplay controller for one list item view. It puts a new player into the item's
 * player view, starts it silent, and lets both the mute button and a shared mute controller switch
 * the volume. Player state changes feed several RxJava streams, each filtered to one state,
 * observed on the main thread and handled by a small helper that shows or hides the player,
 * loading spinner and mute icon. One more stream pairs ready-to-play states with the controller's
 * configuration to fade the mute icon. Every subscription is added to the shared
 * CompositeDisposable, so disposing or clearing it ends them all.
 */
package app.autoplay

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import app.callback.AutoPlayConfiguration
import app.network3.UserAgentProvider2
import app.resources15.ViewIds
import app.resources5.PlayerEvents
import app.resources5.PlayerStateChange
import app.ui.instrumentation.ViewInstrumentation
import app.util5.addTo
import app.util5.zipWith2
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayMuteView
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoplayController
import com.privoza.delta.home.foundation.view.viewholder.autoplay.DefaultAutoPlayBinder
import com.google.android.exoplayer2.ui.PlayerView
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import playback.ExoPlayer
import playback.PlaybackError
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * One instance serves many item views: the disposable, lifecycle and muteController given here are
 * shared by every controller that createAutoPlayBinder returns.
 */
internal class AutoPlayViewHolderBinder(
    private val disposable: CompositeDisposable,
    private val userAgentProvider: UserAgentProvider2,
    private val lifecycle: Lifecycle,
    private val autoPlayEnabled: Boolean,
    hasMuteController: Boolean
) : AutoPlayViewHolderFactory {

    /**
     * Created once per instance, so every item's listener and click handler talk to the same
     * object; only hasMuteController picks which kind it is.
     */
    private val muteController: MuteController = if (hasMuteController) BooleanStateHolder(initialValue = true) else NoOpMuteController

    override fun createAutoPlayBinder(itemView: View): AutoplayController {
        val context = itemView.context
        val playerView = itemView.findViewById<PlayerView>(ViewIds.autoPlayer)
        val muteImageView = itemView.findViewById<AutoPlayMuteView>(ViewIds.mute)
        val loadingView = itemView.findViewById<ProgressBar?>(ViewIds.autoPlayLoading)
        val exoPlayer = ExoPlayer.Builder(context).build()
        val autoPlayController = DefaultAutoPlayBinder(
            userAgentProvider,
            playerView,
            muteImageView,
            loadingView,
            showPlayerOnError = false,
            compositeDisposable = disposable
        )
        lifecycle.addObserver(autoPlayController)
        playerView.player = exoPlayer
        // The player starts at volume 0 and the icon starts muted, so toggleMute's volume check
        // and the icon agree from the first click.
        exoPlayer.volume = 0f
        muteImageView.muted = true
        muteImageView.setOnClickListener { view -> toggleMute(exoPlayer, muteImageView, view) }
        // Reapplies the shared mute state to this item by passing the icon's current muted flag to
        // isEnabled. The item always ends in one of two pairings: volume 0 with a muted icon, or
        // volume 1 with an unmuted one.
        muteController.addListener {
            if (muteController.isEnabled(muteImageView.muted)) {
                exoPlayer.volume = 0f
                muteImageView.muted = true
            } else {
                exoPlayer.volume = 1f
                muteImageView.muted = false
            }
        }
        PlayerEvents.playerStateChanges(exoPlayer)
            .filter { PlayerReadyFilter.isPlayerReady(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { next -> PlayerReadyHandler(playerView, loadingView).onPlaybackReady(next) }
            .addTo(disposable)
        // The spinner is looked up as nullable, so the buffering stream is only subscribed when
        // the layout has one.
        loadingView?.let {
            PlayerEvents.playerStateChanges(exoPlayer)
                .filter { BufferingFilter.isBuffering(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { next -> LoadingShower(it).showLoading(next) }
                .addTo(disposable)
        }
        // Ending and errors clear the same three views. Icon alpha goes to 0 so a later fade
        // starts from transparent.
        PlayerEvents.playerStateChanges(exoPlayer)
            .filter { EndedFilter.isEnded(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { next -> EndedHandler(playerView, muteImageView, loadingView).hidePlayerOnEnd(next) }
            .addTo(disposable)
        PlayerEvents.playerErrors(exoPlayer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { next -> ErrorHandler(playerView, muteImageView, loadingView).hidePlayerOnError(next) }
            .addTo(disposable)
        val animator = MuteIconAnimator(muteImageView)
        // Each ready-to-play state is paired with the controller's configuration through zipWith2
        // and reduced to its shouldShowMuteControl flag.
        PlayerEvents.playerStateChanges(exoPlayer)
            .filter { ReadyToPlayFilter.isReadyToPlay(it) }
            .zipWith2(autoPlayController.getConfigurationSubject())
            .map { MutedPairExtractor.extractMuted(it) }
            .flatMap {
                // Example: false emits 0 and fades the icon out. True with autoplay off emits 1
                // and keeps it shown. True with autoplay on emits 1 now and 0 one minute later, so
                // the icon fades in and then out. Because flatMap keeps earlier inner streams, a
                // delayed 0 from an earlier ready state still fires.
                when {
                    !it -> Observable.just(0.0f)
                    !autoPlayEnabled -> Observable.just(1.0f)
                    else ->  Observable.just(0.0f).delay(1L, TimeUnit.MINUTES).startWith(1.0f)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { next -> animator.animateAlpha(next) }
            .addTo(disposable)
        return autoPlayController
    }

    /**
     * The player's volume decides the new state, not the icon flag. Any volume above 0 counts as
     * unmuted. The click is recorded first, then the shared controller is updated so other items'
     * listeners can follow.
     */
    private fun toggleMute(exoPlayer: ExoPlayer, muteImageView: AutoPlayMuteView, view: View) {
        ViewInstrumentation.onViewClick(view)
        if (exoPlayer.volume > 0f) {
            exoPlayer.volume = 0f
            muteImageView.muted = true
            muteController.setEnabled(enabled = true)
        } else {
            exoPlayer.volume = 1f
            muteImageView.muted = false
            muteController.setEnabled(enabled = false)
        }
    }


    /**
     * Reads only the configuration half of the pair built by zipWith2; the first half is ignored.
     */
    object MutedPairExtractor {
        fun extractMuted(pair: Pair<Any, AutoPlayConfiguration>): Boolean {
            return pair.second.shouldShowMuteControl
        }
    }

    private object ReadyToPlayFilter {
        // playback state 3 means ready
        fun isReadyToPlay(event: PlayerStateChange) = event.playWhenReady() && event.playbackState() == 3
    }


    object PlayerReadyFilter {
        // playback state 3 means ready
        fun isPlayerReady(event: PlayerStateChange) = event.playWhenReady() && event.playbackState() == 3
    }

    /**
     * Runs on each ready state with playWhenReady, including the repeats after buffering. It
     * reveals the player and drops the spinner.
     */
    private class PlayerReadyHandler(private val playerView: PlayerView, private val loading: ProgressBar?) {
        fun onPlaybackReady(event: PlayerStateChange) {
            playerView.visibility = View.VISIBLE
            loading?.visibility = View.GONE
        }
    }

    object BufferingFilter {
        // playback state 2 means buffering
        fun isBuffering(event: PlayerStateChange) = event.playbackState() == 2
    }

    /**
     * Shows the spinner on each buffering state. Only PlayerReadyHandler, EndedHandler and
     * ErrorHandler hide it again.
     */
    private class LoadingShower(private val loading: ProgressBar) {
        fun showLoading(event: PlayerStateChange) {
            loading.visibility = View.VISIBLE
        }
    }

    object EndedFilter {
        // playback state 4 means ended
        fun isEnded(event: PlayerStateChange) = event.playbackState() == 4
    }

    private class EndedHandler(
        private val playerView: PlayerView,
        private val muteImageView: AutoPlayMuteView,
        private val loading: ProgressBar?
    ) {
        fun hidePlayerOnEnd(event: PlayerStateChange) {
            playerView.visibility = View.GONE
            muteImageView.visibility = View.GONE
            muteImageView.alpha = 0f
            loading?.visibility = View.GONE
        }
    }

    private class ErrorHandler(
        private val playerView: PlayerView,
        private val muteImageView: AutoPlayMuteView,
        private val loading: ProgressBar?
    ) {
        fun hidePlayerOnError(error: PlaybackError) {
            playerView.visibility = View.GONE
            muteImageView.visibility = View.GONE
            muteImageView.alpha = 0f
            loading?.visibility = View.GONE
        }
    }

    /**
     * Fades the mute icon to the given alpha. The start action makes the icon visible so a fade-in
     * can be seen.
     */
    class MuteIconAnimator(private val muteImageView: AutoPlayMuteView) {
        fun animateAlpha(alpha: Float) {
            muteImageView
                .animate()
                .alpha(alpha)
                .withStartAction { showView(muteImageView) }
                .withEndAction { updateVisibility(muteImageView, alpha) }
                .start()
        }

        private fun showView(view: AutoPlayMuteView) {
            view.visibility = View.VISIBLE
        }

        private fun updateVisibility(view: AutoPlayMuteView, alpha: Float) {
            // Alpha 1 keeps the icon VISIBLE. Alpha 0 sets it GONE, so a faded-out icon takes no
            // space and gets no clicks.
            view.visibility = if (alpha > 0) View.VISIBLE else View.GONE
        }
    }
}
