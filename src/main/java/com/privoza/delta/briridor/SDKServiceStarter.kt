/*
 * Supplies the notification the SDK's foreground service shows, the class of its notification
 * provider, and a static helper that starts the service. On Android O and later the first call
 * creates a low-importance channel with lights and vibration off. Each call then builds a
 * notification for that channel that opens either the given intent or the app's launch activity.
 * The channel and the first notification are kept in the companion object, so all instances share
 * them. Later builds only replace the content view of the stored notification.
 */
package com.privoza.delta.briridor

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.privoza.delta.briridor.notification.ServiceForegroundNotificationProvider
import com.briridor.virtuososdk.client.IForegroundNotificationProvider
import com.briridor.virtuososdk.service.VirtuosoServiceStarter
import com.briridor.virtuososdk.service.ServiceStartHelper
import collection.ui.AppComponent
import logging.AppLogger
import notifications.NotificationFactory
import app.resources14.StringResources

class SDKServiceStarter : VirtuosoServiceStarter() {

    override fun getForegroundServiceNotificationProvider(): Class<out IForegroundNotificationProvider> {
        return ServiceForegroundNotificationProvider::class.java
    }

    /**
     * Returns the stored notification, which stays null until a build succeeds; a RuntimeException
     * from the factory is logged and the earlier notification is returned unchanged.
     */
    override fun getForegroundServiceNotification(context: Context, forIntent: Intent?): Notification? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The check uses the companion field, not the system, so the channel is created at
            // most once while the process keeps that field.
            if (channel == null) {
                // The background channel is created only once
                val newChannel = NotificationChannel(
                    "VIRTUOSO_FOX_NATION_CHANNEL_ID",
                    "Streamly Background Activity",
                    NotificationManager.IMPORTANCE_LOW
                )

                newChannel.let {
                    it.description =
                        "Indicates activity this application will perform when the application is not open"
                    it.enableLights(false)
                    it.enableVibration(false)
                }
                channel = newChannel

                val notificationManager: NotificationManager = context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(newChannel)
            }
        }

        val intentToLaunch = context.packageManager.getLaunchIntentForPackage(
            context.packageName
        )

        // getLaunchIntentForPackage returns null when the package has no launcher activity; this
        // intent is used only when forIntent is null.
        intentToLaunch?.apply {
            action = "foregroundservice.action.ForegroundServiceNotificationAction"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }


        val notificationString = context.resources.getString(StringResources.app_name)

        try {
            val notif = NotificationFactory.buildNotification(
                context,
                AppComponent.get(context).provideDownloadManager(),
                forIntent ?: intentToLaunch,
                "VIRTUOSO_FOX_NATION_CHANNEL_ID",
                notificationString
            )

            notif?.let { newNotif ->
                // Keep the existing notification and only take over the content view
                // of the new one; the first built notification is stored as is
                notification?.let { oldNotification ->
                    oldNotification.contentView = newNotif.contentView
                } ?: let {
                    notification = newNotif
                }
            }
        } catch (exception: RuntimeException) {
            AppLogger.w(exception)
        }

        return notification
    }

    /**
     * State shared by every instance and never reset in this class, so one channel and one
     * notification object serve all calls.
     */
    companion object ServiceHelpers {
        private var channel: NotificationChannel? = null

        private var notification: Notification? = null

        /**
         * Starts the service through the SDK helper, with this class as the target.
         */
        fun start(aContext: Context, aIntent: Intent) {
            startServiceIntent(aContext, aIntent, SDKServiceStarter::class.java)
        }

        private fun startServiceIntent(aContext: Context, aIntent: Intent, aClass: Class<*>) {
            ServiceStartHelper.start(aContext, aIntent, aClass)
        }
    }
}
