/*
 * Wraps two player listener callbacks as RxJava observables. Each subscription adds its own
 * listener to the player and removes it when disposed. Events arrive on whatever thread the player
 * calls the listener from, because no scheduler is applied.
 */
package com.privoza.delta.videoplayer

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import io.reactivex.Observable

fun Player.onPlayerStateChanged(): Observable<PlayerState> {
    return Observable.create { emitter ->
        val listener = object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                emitter.onNext(PlayerState(playWhenReady, playbackState))
            }
        }
        addListener(listener)
        // Without this, a disposed subscription would leave its listener attached and keep the
        // emitter reachable from the player.
        emitter.setCancellable { removeListener(listener) }
    }
}

fun Player.onPlayerError(): Observable<PlaybackException> {
    return Observable.create { emitter ->
        val listener = object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                emitter.onNext(error)
            }
        }
        addListener(listener)
        emitter.setCancellable { removeListener(listener) }
    }
}
