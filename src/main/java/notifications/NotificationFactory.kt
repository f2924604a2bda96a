package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.offlinevideo.OfflineVideoRepository

/**
 * Builds the download service's foreground notification (SDKServiceStarter, ServiceForegroundNotificationProvider):
 * the title given and how many downloads the queue holds; a tap opens the intent when it names an activity (the
 * app's launch intent), else the app.
 */
object NotificationFactory {

    fun buildNotification(
        context: Context,
        downloadManager: OfflineVideoRepository,
        intent: Intent?,
        channelId: String,
        title: String?
    ): Notification? {
        val queued = downloadManager.getQueueSize()
        val open = intent?.takeIf { it.resolveActivity(context.packageManager) != null }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_action_notification)
            .setContentTitle(title)
            .setContentText(context.resources.getQuantityString(R.plurals.download_service_queued, queued, queued))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
        open?.let {
            builder.setContentIntent(
                PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }
        return builder.build()
    }
}
