/*
 * Pauses playback when the system reports that audio output is becoming noisy, as when headphones
 * are unplugged. It sends the pause through the media controller, so the command reaches the
 * player by way of the media session. The service registers it once in onCreate and unregisters it
 * in onDestroy.
 */
package com.privoza.delta.backgroundaudio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat

import com.privoza.delta.common.util.registerReceiverSafely
import com.privoza.delta.common.util.unregisterReceiverSafely

/**
 * Broadcast receiver that pauses playback when audio becomes noisy
 */
internal class BecomingNoisyReceiver(
        private val context: Context,
        private val mediaController: MediaControllerCompat
) : BroadcastReceiver() {

    private val becomingNoisyIntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    fun register() {
        context.registerReceiverSafely(this, becomingNoisyIntentFilter)
    }

    fun unregister() {
        context.unregisterReceiverSafely(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                mediaController.transportControls.pause()
            }
        }
    }
}
