/*
 * Builds autoplay binders for list items. Each call wires a new ExoPlayer into the item's player
 * view, starts it muted, and returns a binder registered as a lifecycle observer. Mute taps change
 * the volume and report the new state to a mute-state delegate that all binders from this factory
 * share. Player state and error streams control whether the video, loading spinner and mute button
 * are shown. Every subscription goes into the injected CompositeDisposable, so clearing it stops
 * them all.
 */
package com.privoza.delta.viewholder

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayMuteView
import com.privoza.delta.home.foundation.view.viewholder.autoplay.DefaultAutoPlayBinder
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.videoplayer.onPlayerError
import com.privoza.delta.videoplayer.onPlayerStateChanged
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.withLatestFrom
import java.util.concurrent.TimeUnit

class AutoPlayBinderFactoryImpl(
    private val disposable: CompositeDisposable,
    private val userAgentProvider: UserAgentProvider,
    private val lifecycle: Lifecycle,
    private val fadeOutMuteButton: Boolean,
    shareMuteState: Boolean
) : AutoPlayBinderFactory {

    /**
     * The delegate is chosen once per factory, so every binder it creates uses the same one; with
     * sharing off, NoSharedMuteState ignores updates and listeners, and each item's mute state
     * stays local.
     */
    private val sharedMuteState: SharedMuteStateDelegate =
        if (shareMuteState) {
            SharedMuteStateImpl(sharedMuteState = true)
        } else {
            NoSharedMuteState
        }

    override fun createAutoPlayBinder(itemView: View): AutoPlayBinder {
        val context = itemView.context
        val playView = itemView.findViewById<PlayerView>(R.id.autoPlayer)
        val muteView = itemView.findViewById<AutoPlayMuteView>(R.id.mute)
        val loadingView = itemView.findViewById<ProgressBar>(R.id.autoPlayLoading)
        val renderer = DefaultRenderersFactory(context)
        // Each call builds its own renderer factory and player, so no player is reused across item
        // views.
        val player = SimpleExoPlayer.Builder(context, renderer).build()
        val binder = DefaultAutoPlayBinder(userAgentProvider, playView, muteView, loadingView, false, disposable)
        // The lifecycle keeps a reference to the binder from here on and passes its lifecycle
        // events to it.
        lifecycle.addObserver(binder)
        playView.player = player
        // Every item starts muted, so the player volume and the mute icon agree before any tap.
        player.volume = VOLUME_MUTED
        muteView.muted = true
        muteView.setOnClickListener {
            // Any volume above zero counts as unmuted, so each tap flips between the two fixed
            // levels and reports the result to the delegate.
            if (player.volume > VOLUME_MUTED) {
                player.volume = VOLUME_MUTED
                muteView.muted = true

                sharedMuteState.updateSharedMuteState(true)
            } else {
                player.volume = VOLUME_UNMUTED
                muteView.muted = false

                sharedMuteState.updateSharedMuteState(false)
            }
        }

        // On a delegate signal, the item reads the mute state again and passes its own icon state
        // as the local fallback; NoSharedMuteState drops this listener.
        sharedMuteState.addListener {
            if (sharedMuteState.getSharedMuteState(muteView.muted)) {
                player.volume = VOLUME_MUTED
                muteView.muted = true
            } else {
                player.volume = VOLUME_UNMUTED
                muteView.muted = false
            }
        }

        // The video is shown and the spinner hidden only once play is requested and the player is
        // ready.
        player.onPlayerStateChanged()
            .filter { it.playWhenReady && it.playbackState == Player.STATE_READY }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                playView.visibility = View.VISIBLE
                loadingView?.visibility = View.GONE
            }
            .addTo(disposable)

        // The buffering subscription exists only when the layout has a loading view; the other
        // streams reach it through safe calls.
        loadingView?.also {
            player.onPlayerStateChanged()
                .filter { it.playbackState == Player.STATE_BUFFERING }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loadingView.visibility = View.VISIBLE }
                .addTo(disposable)
        }

        // When playback ends the item is set back to its still state, and the mute alpha is reset
        // to 0 so the next animation starts from fully transparent.
        player.onPlayerStateChanged()
            .filter { it.playbackState == Player.STATE_ENDED }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                playView.visibility = View.GONE
                muteView.visibility = View.GONE
                muteView.alpha = 0.0f
                loadingView?.visibility = View.GONE
            }
            .addTo(disposable)

        // A player error hides the same views as the end of playback, so no stalled player stays
        // on screen.
        player.onPlayerError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                playView.visibility = View.GONE
                muteView.visibility = View.GONE
                muteView.alpha = 0.0f
                loadingView?.visibility = View.GONE
            }
            .addTo(disposable)

        // Hide the mute control, show it, or show it and fade it out after a minute
        player.onPlayerStateChanged()
            .filter { it.playWhenReady && it.playbackState == Player.STATE_READY }
            .withLatestFrom(binder.activeConfigurationChanged())
            .map { (_, configuration) -> configuration.shouldShowMuteControl }
            .flatMap { shouldShowMuteControl ->
                when {
                    // withLatestFrom drops ready events that come before
                    // activeConfigurationChanged has emitted anything. If the mute control should
                    // be hidden, a single 0 is emitted; if fading is off, a single 1.
                    shouldShowMuteControl.not() -> {
                        Observable.just(0.0f)
                    }
                    fadeOutMuteButton.not() -> {
                        Observable.just(1.0f)
                    }
                    else -> {
                        // Fading emits 1 at once, then 0 a minute later; delay runs on RxJava's
                        // computation scheduler, which is why values move to the main thread
                        // before animating.
                        Observable.just(0.0f)
                            .delay(1, TimeUnit.MINUTES)
                            .startWith(1.0f)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { alphaValue ->
                muteView.animate()
                    .alpha(alphaValue)
                    .withStartAction {
                        // Making the view visible at the start lets a fade from 0 to 1 be seen.
                        muteView.visibility = View.VISIBLE
                    }
                    .withEndAction {
                        // An end alpha of 0 removes the button from layout, while any positive
                        // alpha keeps it visible.
                        muteView.visibility = if (alphaValue > 0.0f) View.VISIBLE else View.GONE
                    }
                    .start()
            }
            .addTo(disposable)

        return binder
    }
}
