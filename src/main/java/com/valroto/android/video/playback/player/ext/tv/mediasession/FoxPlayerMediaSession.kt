/*
 * Wraps a MediaSessionCompat whose next, previous and stop actions are supplied through a Builder.
 * The constructor is private, so an instance comes from Builder.build, which returns an anonymous
 * subclass. Each action calls the EventListener when one is set and otherwise falls back to the
 * matching lambda, which by default does nothing. The builder's playback state is applied right
 * after the session is created.
 */
package com.valroto.android.video.playback.player.ext.tv.mediasession

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

abstract class FoxPlayerMediaSession private constructor(
    context: Context,
    loggingString: String
) : MediaSessionCompat(context, loggingString) {

    class Builder(val context: Context, val loggingString: String) {
        private var eventListener: EventListener? = null
        private var onNextCallback: () -> Unit = {}
        private var onPrevCallback: () -> Unit = {}
        private var onStopCallback: () -> Unit = {}
        /**
         * Holds a PlaybackStateCompat built with the builder's defaults, so a session gets a state
         * even if playbackState is never called.
         */
        private var playbackState: PlaybackStateCompat = PlaybackStateCompat.Builder().build()

        fun onNext(onNextCallback: () -> Unit): Builder {
            this.onNextCallback = onNextCallback
            return this
        }

        fun onPrevious(onPrevCallback: () -> Unit): Builder {
            this.onPrevCallback = onPrevCallback
            return this
        }

        fun onStop(onStopCallback: () -> Unit): Builder {
            this.onStopCallback = onStopCallback
            return this
        }

        fun eventListener(eventListener: EventListener): Builder {
            this.eventListener = eventListener
            return this
        }

        fun playbackState(playbackStateCompat: PlaybackStateCompat): Builder {
            this.playbackState = playbackStateCompat
            return this
        }

        fun build(): FoxPlayerMediaSession {
            return object : FoxPlayerMediaSession(context, loggingString) {
                /**
                 * The Builder's fields are read at call time, not build time, so setting a
                 * listener or lambda on the same Builder after build changes what an existing
                 * session does.
                 */
                override fun onNext() {
                    // The fallback runs only when eventListener is null. A set listener's call
                    // returns Unit, which is not null, so the listener replaces the lambda and
                    // does not add to it.
                    eventListener?.onNext() ?: onNextCallback()
                }

                override fun onPrevious() {
                    eventListener?.onPrevious() ?: onPrevCallback()
                }

                override fun onStop() {
                    eventListener?.onStop() ?: onStopCallback()
                }
            }.also {
                // Unlike the actions, the playback state is copied into the session once, at
                // build.
                it.setPlaybackState(playbackState)
            }
        }
    }

    /**
     * When set, this listener handles all three actions and takes precedence over the lambdas.
     */
    interface EventListener {
        fun onNext()
        fun onPrevious()
        fun onStop()
    }

    /**
     * FoxPlayerControlDispatcher calls these from its next, previous and stop dispatches.
     */
    abstract fun onNext()
    abstract fun onPrevious()
    abstract fun onStop()
}
