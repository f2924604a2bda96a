/*
 * Schedules a player message at every whole-second position of the last window once a playlist's
 * timeline is prepared, and reports the playback second to the ping repository as each message
 * fires. onTimelineChanged builds and sends the messages, keeping them in pingMessages keyed by
 * millisecond position. Each message's target reports the position and then removes its entry.
 */
package com.privoza.delta.videoplayer

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.Timeline
import java.util.concurrent.ConcurrentHashMap

class LivePlaybackEventListener(
    private val player: ExoPlayer,
    private val pingRepository: PingRepository
) : Player.Listener {

    private val pingMessages = ConcurrentHashMap<Long, PlayerMessage>()

    /**
     * Set while a new playlist's timeline is still a placeholder; the source update that replaces
     * it is the prepared timeline.
     */
    private var awaitingPreparedTimeline = false

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // An empty timeline returns early and leaves awaitingPreparedTimeline unchanged.
        if (timeline.windowCount < 1) {
            return
        }
        if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED ||
            reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE && awaitingPreparedTimeline
        ) {
            val currentWindow = timeline.getWindow(timeline.windowCount - 1, Timeline.Window())
            // A placeholder window has no duration yet, so scheduling waits for the real one.
            awaitingPreparedTimeline = currentWindow.isPlaceholder
            if (awaitingPreparedTimeline) {
                return
            }
            val totalSeconds = currentWindow.durationMs
            // Positions are milliseconds despite the name: a 3500 ms duration schedules 0, 1000,
            // 2000 and 3000. A negative duration gives an empty range.
            for (second in 0..totalSeconds step 1000) {
                val message = createPlayerMessage(second)
                pingMessages.putIfAbsent(second, message)
                message.send()
            }
        }
    }

    /**
     * Delivery happens on the application looper, and each message is deleted after it fires once.
     */
    private fun createPlayerMessage(position: Long) = player.createMessage(::createPlayerMessageTarget)
        .setPayload(position)
        .setType(0)
        .setDeleteAfterDelivery(true)
        .setLooper(player.applicationLooper)
        .setPosition(position)

    private fun createPlayerMessageTarget(messageType: Int, payload: Any?) {
        val second = payload as? Long
        pingRepository.checkPing(currentPosition)
        pingMessages.remove(second)
    }

    private val currentPosition: Long
        get() {
            var pingPosition = player.currentPosition
            val timeline = player.currentTimeline
            if (!timeline.isEmpty) {
                // The period's offset within its window is subtracted. For example, 12400 ms with
                // a 2000 ms offset leaves 10400, which is reported as second 10.
                pingPosition -= timeline.getPeriod(player.currentPeriodIndex, Timeline.Period()).positionInWindowMs
            }
            return pingPosition / 1000
        }
}
