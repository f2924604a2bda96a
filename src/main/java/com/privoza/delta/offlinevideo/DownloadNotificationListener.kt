/*
 * Listens for download broadcasts on one action while its lifecycle owner is started, and turns
 * each intent's extras into a DownloadNotification for the callback. Registration is tied to
 * ON_START and unregistration to ON_STOP, so the instance receives broadcasts only after it is
 * added as an observer to a Lifecycle.
 */
package com.privoza.delta.offlinevideo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.common.util.registerReceiverSafely
import com.privoza.delta.common.util.unregisterReceiverSafely

class DownloadNotificationListener(private val context: Context,
                                   broadcastAction: String?,
                                   private val callback: (DownloadNotification) -> Unit) : LifecycleObserver {

    /**
     * Null when the action is null or blank, in which case ON_START registers nothing; it is lazy,
     * so the filter is built on the first start.
     */
    private val intentFilter by lazy {
        broadcastAction?.takeIf(String::isNotBlank)?.let {
            IntentFilter(it)
        }
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Absent extras fall back to UNKNOWN for type and stop reason, and an absent asset id
            // becomes an empty string.
            callback(DownloadNotification(
                    type = NotificationType.getNotificationType(
                            intent.getIntExtra("com.privoza.delta.offlinevideo.DownloadNotificationType", NotificationType.UNKNOWN.ordinal)
                    ),
                    stopReason = StopReason.getStopReason(
                            intent.getIntExtra("com.privoza.delta.offlinevideo.DownloadNotificationStopReason", StopReason.UNKNOWN.num)
                    ),
                    assetId = intent.getStringExtra("com.privoza.delta.offlinevideo.DownloadNotificationAssetId").orEmpty()))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun registerBroadcastReceiver() {
        intentFilter?.let {
            context.registerReceiverSafely(broadcastReceiver, it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun unregisterBroadcastReceiver() {
        context.unregisterReceiverSafely(broadcastReceiver)
    }
}
