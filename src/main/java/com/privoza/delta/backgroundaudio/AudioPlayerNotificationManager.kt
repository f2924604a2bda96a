/*
 * Narrows the compact notification view to a single live action while the current audio is live,
 * and otherwise keeps the library's default choice. The service assigns audioMetadata before the
 * notification is rebuilt. The live stop and play action names defined here are the same keys the
 * service's custom action receiver registers and lists, so this class can find them by name among
 * the notification's actions.
 */
package com.privoza.delta.backgroundaudio

import android.content.Context

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.ui.PlayerNotificationManager.CustomActionReceiver
import com.google.android.exoplayer2.ui.PlayerNotificationManager.MediaDescriptionAdapter
import com.google.android.exoplayer2.ui.PlayerNotificationManager.NotificationListener
import com.google.android.exoplayer2.ui.R

private const val INVALID_ACTION_INDEX = -1

internal const val ACTION_LIVE_STOP = "com.privoza.delta.backgroundaudio.ACTION_LIVE_STOP"
internal const val ACTION_LIVE_PLAY = "com.privoza.delta.backgroundaudio.ACTION_LIVE_PLAY"

/**
 * Custom [PlayerNotificationManager] that shows only the live stop or play action in the compact view for live audio
 */
class AudioPlayerNotificationManager(context: Context, channelId: String, notificationId: Int,
                                     mediaDescriptionAdapter: MediaDescriptionAdapter, customActionReceiver: CustomActionReceiver?,
                                     var audioMetadata: AudioMetadata? = null, notificationListener: NotificationListener? = null)
    : PlayerNotificationManager(context, channelId, notificationId, mediaDescriptionAdapter, notificationListener, customActionReceiver,
        // The library's own notification icons, as its builder uses by default.
        R.drawable.exo_notification_small_icon, R.drawable.exo_notification_play, R.drawable.exo_notification_pause,
        R.drawable.exo_notification_stop, R.drawable.exo_notification_rewind, R.drawable.exo_notification_fastforward,
        R.drawable.exo_notification_previous, R.drawable.exo_notification_next, null) {

    /**
     * Returns positions into actionNames. For live audio the receiver lists stop while playing and
     * play while paused, so normally only one of them is present. For example, actions [rewind,
     * LIVE_STOP, fastforward] give [1]. When neither live action is found, index 0 is shown
     * instead.
     */
    override fun getActionIndicesForCompactView(actionNames: MutableList<String>, player: Player): IntArray {
        return if (audioMetadata?.isLive == true) {
            val indexOfLiveStop = actionNames?.indexOf(ACTION_LIVE_STOP) ?: INVALID_ACTION_INDEX
            val indexOfLivePlay = actionNames?.indexOf(ACTION_LIVE_PLAY) ?: INVALID_ACTION_INDEX
            when {
                indexOfLiveStop != INVALID_ACTION_INDEX -> intArrayOf(indexOfLiveStop)
                indexOfLivePlay != INVALID_ACTION_INDEX -> intArrayOf(indexOfLivePlay)
                else -> intArrayOf(0)
            }
        } else {
            super.getActionIndicesForCompactView(actionNames, player)
        }
    }
}
