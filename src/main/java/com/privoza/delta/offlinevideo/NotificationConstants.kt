/*
 * Keys for download broadcasts: an action suffix, plus intent extra names for the notification
 * type, asset id and stop reason.
 */
package com.privoza.delta.offlinevideo

const val ACTION_DOWNLOAD_NOTIFICATION = ".ActionDownloadNotification"
const val EXTRA_DOWNLOAD_NOTIFICATION_TYPE = "com.privoza.delta.offlinevideo.DownloadNotificationType"
const val EXTRA_DOWNLOAD_NOTIFICATION_ASSET_ID = "com.privoza.delta.offlinevideo.DownloadNotificationAssetId"
const val EXTRA_DOWNLOAD_NOTIFICATION_STOP_REASON = "com.privoza.delta.offlinevideo.DownloadNotificationStopReason"
