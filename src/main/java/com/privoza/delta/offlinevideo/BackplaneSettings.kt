/*
 * Read-only contract for download settings: endpoint URL, quota and expiry values, device and user
 * identity, per-account, per-device and per-asset limits, and a queued-permission flag.
 */
package com.privoza.delta.offlinevideo

import java.net.URL

interface BackplaneSettings {
  val URL: URL
  val usedDownloadQuota: Int
  val expiryAfterPlay: Long
  val expiryAfterDownload: Long
  val downloadEnabled: Boolean
  val devicePushToken: String
  val externalDeviceId: String
  val deviceId: String
  val deviceNickname: String
  val userId: String
  val maxDevicesAllowedForDownload: Long
  val maxDownloadsPerAccount: Long
  val maxDownloadsPerAsset: Long
  val maxOffline: Long
  val maxCopiesPerAsset: Long
  val maxPermittedDownloads: Long
  val requirePermissionWhenQueued: Boolean
}
