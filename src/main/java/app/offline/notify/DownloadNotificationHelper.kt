/*
 * Forwards download notifications from the download SDK as app-wide broadcasts. onReceive reads
 * the client package name from the manifest metadata. It only logs event actions and ignores
 * actions equal to Common.b. For any other action it strips the package name to map it to a
 * NotificationType and collects the optional stop reason and asset from the intent extras. Each
 * recognised type goes to sendDownloadNotification, which builds an intent on the action from
 * VirtuosoDownloadManager.localBroadcastAction and sends it through the application context;
 * unrecognised actions and a missing broadcast action send nothing.
 */
package app.offline.notify

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcelable
import app.download.model.DownloadError2
import app.download.model.NotificationType
import app.download.model.NotificationType.*
import logging.Logger2
import app.resources14.VirtuosoDownloadManager
import com.briridor.virtuososdk.Common
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.IEvent

abstract class DownloadNotificationHelper {
    companion object {
        /**
         * Builds and sends one broadcast; extras are added only when present, so receivers must
         * treat the stop reason and asset id as optional.
         */
        private fun sendDownloadNotification(
            context: Context,
            type: NotificationType,
            asset: IAsset?,
            stopReason: DownloadError2?
        ) {
            // retrieve local action name used to broadcast
            val action = VirtuosoDownloadManager.localBroadcastAction(context)
            if (!action.isNullOrEmpty()) {
                val broadcast = Intent(action)

                // The type travels as its ordinal, so receivers must decode it with the same
                // NotificationType order; reordering the enum changes what each number means.
                broadcast.putExtra("com.privoza.delta.offlinevideo.DownloadNotificationType", type.ordinal)
                // A stop reason is attached only for paused and stopped notifications, even when
                // one is passed for other types.
                if (NOTIFICATION_DOWNLOADS_PAUSED == type || NOTIFICATION_DOWNLOAD_STOPPED == type) {
                    stopReason?.let { reason ->
                        broadcast.putExtra("com.privoza.delta.offlinevideo.DownloadNotificationStopReason", reason.code)
                    }
                }
                // An asset whose id is null or empty adds no asset extra.
                if (null != asset) {
                    asset.assetId?.let { assetId ->
                        if (assetId.isNotEmpty()) {
                            broadcast.putExtra("com.privoza.delta.offlinevideo.DownloadNotificationAssetId", asset.assetId)
                        }
                    }
                }
                context
                    .applicationContext
                    .sendBroadcast(broadcast)
            } else {
                // Without an action no broadcast is sent, and the notification is dropped after
                // this warning.
                Logger2.w("failed to get local broadcast action")
            }
        }

        /**
         * Called to handle notifications from the sdk.
         *
         * Notifications may contain the extras `notification_download_stop_reason` (int stop reason)
         * and `notification_file`.
         *
         * @param context the context
         * @param intent  the intent representing the notification
         */
        fun onReceive(context: Context, intent: Intent?) {
            // A failure reading the application info, including a null metaData bundle, is
            // rethrown as RuntimeException; a bundle without the key yields null instead, and the
            // let below then skips all handling.
            @Suppress("DEPRECATION")
            val clientDomain = try {
                val ai = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                ai.metaData.getString("com.briridor.virtuososdk.client.pckg")
            } catch (e: Exception) {
                throw RuntimeException("cannot retrieve client", e)
            }

            val action = intent?.action
            Logger2.d("got action: $action")

            if (null != intent) {
                clientDomain?.let { cName ->
                    action?.let { cAction ->
                        //  Handle event notifications
                        if (cAction.contains(".EVENT")) {
                            // Events are only logged; nothing is rebroadcast for them.
                            val event = intent.getParcelableExtra<Parcelable>("notification_event") as? IEvent
                            Logger2.d("Got event named(${event?.name()} asset(${event?.j0()} data(${event?.r1()})")
                        } else if (cAction != Common.b) {
                            var stopReason: DownloadError2? = null
                            var asset: Any? = null
                            intent.extras?.let { c ->
                                if (c.containsKey("notification_download_stop_reason")) {
                                    val code = c.getInt("notification_download_stop_reason");
                                    stopReason = DownloadError2.fromCode(code)
                                    asset = stopReason
                                }
                                asset = c.getParcelable<Parcelable>("notification_file")
                            }
                            // Removing the client package name leaves the suffix the when matches:
                            // with package pkg.client, the action
                            // pkg.client.NOTIFICATION_DOWNLOAD_START becomes
                            // .NOTIFICATION_DOWNLOAD_START and maps to
                            // NOTIFICATION_DOWNLOAD_START.
                            val localCAction = cAction.replace(cName, "")
                            val notif = when (localCAction) {
                                ".NOTIFICATION_DOWNLOAD_START" -> NOTIFICATION_DOWNLOAD_START
                                ".NOTIFICATION_DOWNLOAD_UPDATE" -> NOTIFICATION_DOWNLOAD_UPDATE
                                ".NOTIFICATION_DOWNLOADS_PAUSED" -> NOTIFICATION_DOWNLOADS_PAUSED
                                ".NOTIFICATION_DOWNLOAD_COMPLETE" -> NOTIFICATION_DOWNLOAD_COMPLETE
                                ".NOTIFICATION_MANIFEST_PARSE_FAILED" -> NOTIFICATION_MANIFEST_PARSE_FAILED
                                ".NOTIFICATION_DOWNLOAD_STOPPED" -> NOTIFICATION_DOWNLOAD_STOPPED
                                else -> UNKNOWN
                            }
                            // handle download notification
                            if (notif != UNKNOWN) {
                                sendDownloadNotification(context, notif, asset as IAsset?, stopReason)
                            }
                        }
                    }
                }
            }
        }


    } //companion object

}
