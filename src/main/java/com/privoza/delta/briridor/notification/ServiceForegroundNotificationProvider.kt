/*
 * Builds and tracks the notification for the SDK's foreground service. initialize stores a
 * context, shouldUpdateForegroundServiceNotificationOnIntent filters intents by action, and
 * getForegroundServiceNotification builds a notification, or returns the last one when there is no
 * reason intent. foregroundServiceNotificationUpdated stores the notification it is given and, on
 * Android O and later, looks up that notification's channel through the stored context. These
 * paths share the channel, channelId and notification fields, and the channel is created only
 * while channelId is null.
 */
package com.privoza.delta.briridor.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.IForegroundNotificationProvider
import collection.ui.AppComponent
import notifications.NotificationFactory
import app.resources14.StringResources

class ServiceForegroundNotificationProvider : IForegroundNotificationProvider {
    /**
     * While this is null, getForegroundServiceNotification creates the channel.
     * foregroundServiceNotificationUpdated can also set it from a notification's channel, which
     * skips that creation.
     */
    private var channelId: String? = null
    /**
     * Set only by initialize and read only for the channel lookup in
     * foregroundServiceNotificationUpdated; the build path uses its own context parameter.
     */
    private var context: Context? = null
    private var channel: NotificationChannel? = null
    private var notification: Notification? = null

    /**
     * The previous notification is returned when there is no reason intent, so
     * foregroundServiceNotificationUpdated or an earlier
     * call must have stored one first or the !! throws.
     */
    override fun getForegroundServiceNotification(
        context: Context?,
        file: IAsset?,
        reasonIntent: Intent?
    ): Notification {
        // Without a reason intent, display the previous notification
        if (reasonIntent == null) {
            return notification!!
        }

        val intent: Intent? = context?.packageManager?.getLaunchIntentForPackage(
            context.packageName
        )

        intent?.apply {
            action = "foregroundservice.action.ForegroundServiceNotificationAction"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        val notificationString = context?.resources?.getString(StringResources.app_name)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channelId == null) {
                val notificationManager = context?.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                // The background channel is created only once
                channel =
                    NotificationChannel(
                        "VIRTUOSO_FOX_NATION_CHANNEL_ID",
                        "Streamly Background Activity",
                        NotificationManager.IMPORTANCE_LOW
                    ).apply {
                        description =
                            "Indicates activity this application will perform when the application is not open"
                    }
                channel?.enableLights(false)
                channel?.enableVibration(false)
                notificationManager.createNotificationChannel(channel!!)
                // Storing the id marks the channel as created, so later calls skip this block.
                channelId = channel?.id
            }
        }

        // Requires a non-null context parameter, since context!! throws otherwise. The built
        // notification carries reasonIntent and replaces the stored one.
        notification = NotificationFactory.buildNotification(
            context!!,
            AppComponent.get(context).provideDownloadManager(),
            reasonIntent,
            "VIRTUOSO_FOX_NATION_CHANNEL_ID",
            notificationString
        )

        return notification!!
    }

    /**
     * Example: an action such as "x.EVENT_DONE" contains ".EVENT" and gives false, an action such
     * as "x.START" gives true, and a null context, intent or action gives false.
     */
    override fun shouldUpdateForegroundServiceNotificationOnIntent(context: Context?, reasonIntent: Intent?): Boolean {
        if (context == null || reasonIntent == null) {
            return false
        }
        reasonIntent.action.let {
            Log.d("ForegroundNotification", "got action: $it")
            it?.let { action ->
                if (action.contains(".EVENT")) {
                    return false
                }
                return true
            } ?: let {
                return false
            }
        }
    }

    override fun initialize(context: Context?) {
        this.context = context
    }

    override fun foregroundServiceNotificationUpdated(notification: Notification?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val newChannelId = notification?.channelId
            // Nothing to do while the known notification already uses this channel
            if (this.notification != null && channel != null && this.notification?.channelId == newChannelId) {
                return
            }

            // Fetch the new channel
            channel = (context?.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager).getNotificationChannel(newChannelId)

            channelId = newChannelId
            this.notification = notification
            return
        }
        // Below Android O there are no channels, so only the notification is stored.
        this.notification = notification
    }

}
