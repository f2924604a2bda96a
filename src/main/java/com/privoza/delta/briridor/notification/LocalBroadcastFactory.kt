/*
 * Turns download-service intents into one app-level broadcast. generateLocalBroadcast reads the
 * client package name from manifest meta-data, only logs event actions and ignores the
 * service-start action. For other actions it collects the stop reason and file extras and maps the
 * action suffix after the package name to a NotificationType. Only known types reach
 * sendBroadcast, which builds an intent on the action supplied by BriridorOfflineVideoRepo and
 * sends it through the application context.
 */
package com.privoza.delta.briridor.notification

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcelable
import com.privoza.delta.offlinevideo.NotificationType
import com.privoza.delta.offlinevideo.StopReason
import com.privoza.delta.briridor.BriridorOfflineVideoRepo
import com.briridor.virtuososdk.Common
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.IEvent
import timber.log.Timber

class LocalBroadcastFactory{

    companion object{

        fun generateLocalBroadcast(context: Context, intent: Intent?){
            var packageName: String? = null

            // Any failure here, including a null meta-data bundle, ends in a RuntimeException, so
            // a missing meta-data entry stops processing instead of silently skipping.
            try {
                val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                packageName = info.metaData.getString("com.briridor.virtuososdk.client.pckg")
            } catch (e: Exception) {
                throw RuntimeException("cannot retrieve client", e)
            }

            val action = intent?.action
            var extra: StopReason? = null
            var file: Parcelable? = null
            var event: IEvent?

            Timber.d("got action: " + action);

            // All three values are needed: without the package name the action suffix cannot be
            // isolated, so the intent is dropped.
            if (intent != null
                    && packageName != null
                    && action != null) {
                // Event actions are only unpacked for logging; they never produce an outgoing
                // broadcast.
                if (action.contains(".EVENT")) {
                    event = intent.getParcelableExtra<Parcelable>("notification_event") as? IEvent
                    Timber.d("Got event named(" + event?.name() + " asset(" + event?.assetId() + " data(" + event?.numericData() + ")")
                } else {
                    if (action == Common.START_VIRTUOSO_SERVICE) {
                        return
                    }
                    val extras = intent.extras
                    if (extras != null) {
                        // The stop reason is read only when the key is present, because getInt
                        // would otherwise return 0 and fabricate a reason.
                        if (extras.containsKey("notification_download_stop_reason")) {
                            val rsn = extras.getInt("notification_download_stop_reason")
                            extra = StopReason.getStopReason(rsn)
                        }
                        file = extras.getParcelable<Parcelable>("notification_file")
                    }

                    // strip the client package prefix from the action
                    val type = when(action.replace(packageName, "")) {
                        ".NOTIFICATION_DOWNLOAD_START" -> NotificationType.NOTIFICATION_DOWNLOAD_START
                        ".NOTIFICATION_DOWNLOAD_UPDATE" -> NotificationType.NOTIFICATION_DOWNLOAD_UPDATE
                        ".NOTIFICATION_DOWNLOADS_PAUSED" -> NotificationType.NOTIFICATION_DOWNLOADS_PAUSED
                        ".NOTIFICATION_DOWNLOAD_COMPLETE" -> NotificationType.NOTIFICATION_DOWNLOAD_COMPLETE
                        ".NOTIFICATION_MANIFEST_PARSE_FAILED" -> NotificationType.NOTIFICATION_MANIFEST_PARSE_FAILED
                        ".NOTIFICATION_DOWNLOAD_STOPPED" -> NotificationType.NOTIFICATION_DOWNLOAD_STOPPED
                        else -> {
                            NotificationType.UNKNOWN
                        }
                    }

                    // UNKNOWN types are dropped here, so sendBroadcast only ever sees the six
                    // listed notification types.
                    if (type != NotificationType.UNKNOWN) {
                        sendBroadcast(context, type, file as IAsset?, extra)
                    }

                }

            }

        }

        /**
         * If the broadcast action is null or empty, nothing is sent, and the only trace is the
         * error log.
         */
        private fun sendBroadcast(context: Context, notificationType: NotificationType, file: IAsset?, stopReason: StopReason?) {
            var broadcastAction = BriridorOfflineVideoRepo.getBriridorBroadcastAction(context);
            if (broadcastAction == null || broadcastAction.isEmpty()) {
                Timber.e("failed to get local broadcast action")
                return
            }

            val broadcast = Intent(broadcastAction)
            // The type travels as its enum ordinal, so receivers decode it by position, and
            // reordering NotificationType changes what every value means.
            broadcast.putExtra("com.privoza.delta.offlinevideo.DownloadNotificationType", notificationType.ordinal)

            // The stop reason is attached only for paused and stopped notifications, and it is
            // skipped for those too when it is null.
            if (NotificationType.NOTIFICATION_DOWNLOADS_PAUSED == notificationType
                    || NotificationType.NOTIFICATION_DOWNLOAD_STOPPED == notificationType) {
                if (stopReason != null) {
                    broadcast.putExtra("com.privoza.delta.offlinevideo.DownloadNotificationStopReason", stopReason.num)
                }
            }

            val assetId = file?.assetId
            // The asset id extra is omitted for a null file or a null or empty id, so receivers
            // must treat it as optional.
            if (file != null && assetId != null && assetId.isNotEmpty()) {
                broadcast.putExtra("com.privoza.delta.offlinevideo.DownloadNotificationAssetId", file.assetId)
            }

            context.applicationContext.sendBroadcast(broadcast)
        }
    }

}
