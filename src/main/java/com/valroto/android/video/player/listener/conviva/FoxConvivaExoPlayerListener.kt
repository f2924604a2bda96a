/*
 * Turns ExoPlayer's playback state, playWhenReady and isPlaying into one PlayerState and reports
 * it to Conviva as Conviva.playback_state. Construction and every state or playing change
 * recompute and report the state, even when it is unchanged, and a player error forces STOPPED.
 */
package com.valroto.android.video.player.listener.conviva

import android.util.Log
import com.conviva.sdk.ConvivaVideoAnalytics
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener

class FoxConvivaExoPlayerListener(
    private val exoPlayer: ExoPlayer,
    private val convivaClient: ConvivaVideoAnalytics,
) : AnalyticsListener {
    /**
     * Must stay above the init block: initializers run in order, so if it were declared after
     * init, it would reset the state that init just computed back to UNKNOWN.
     */
    private var _playerState = PlayerState.UNKNOWN

    enum class PlayerState {
        STOPPED,
        PLAYING,
        BUFFERING,
        PAUSED,
        UNKNOWN;

        companion object{
            const val EVENT_TYPE = "Conviva.playback_state"
        }
    }

    init {
        updatePlayerStateAndNotifyAnalytics(exoPlayer.playbackState)
    }

    private fun notifyAnalytics(eventType: String) {
        convivaClient.reportPlaybackMetric(eventType, _playerState)
    }

    private fun updatePlayerState(state: Int) {
        // Playback states: 2 = buffering, 3 = ready, 4 = ended
        _playerState = when (state) {
            2 -> PlayerState.BUFFERING
            4 -> PlayerState.STOPPED
            // Ready with playWhenReady set but not playing is reported as BUFFERING; ready with
            // playWhenReady false is PAUSED.
            3 -> when (exoPlayer.playWhenReady) {
                true -> when (exoPlayer.isPlaying) {
                    true -> PlayerState.PLAYING
                    false -> PlayerState.BUFFERING
                }

                false -> PlayerState.PAUSED
            }

            else -> PlayerState.UNKNOWN
        }
    }

    private fun updatePlayerStateAndNotifyAnalytics(state: Int) {
        updatePlayerState(state)
        notifyAnalytics(PlayerState.EVENT_TYPE)
        Log.d("DEBUG_MPF_ANDROID","PlayerState: ${_playerState}")
    }

    /**
     * Ignores the isPlaying argument and rereads playbackState, so the ready branch sees the
     * current playWhenReady and isPlaying.
     */
    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        updatePlayerStateAndNotifyAnalytics(exoPlayer.playbackState)
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        updatePlayerStateAndNotifyAnalytics(state)
    }

    /**
     * Sets STOPPED without reading the player, so STOPPED stays the reported state until the next
     * state or playing change.
     */
    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        _playerState = PlayerState.STOPPED
        notifyAnalytics(PlayerState.EVENT_TYPE)
    }
}
