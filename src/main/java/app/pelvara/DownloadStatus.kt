/*
 * Bundles a download's block flags, permission and asset status, fraction complete and engine
 * status into one immutable value.
 */
package app.pelvara

import app.backplane.store.DownloadEventStore.AssetStatus
import app.backplane.store.DownloadEventStore.EngineStatus
import app.backplane.store.DownloadEventStore.PermissionCode

/**
 * Each blocked flag is a nullable Boolean, so it can be unset as well as true or false.
 */
data class DownloadStatus(
    val blockedDisk: Boolean?,
    val blockedNetwork: Boolean?,
    val blockedAccount: Boolean?,
    val blockedAuthentication: Boolean?,
    val blockedDeviceLimit: Boolean?,
    val blockedLowMemory: Boolean?,
    val blockedCellular: Boolean?,
    val blockedBattery: Boolean?,
    val assetPermissionStatus: PermissionCode,
    val assetDownloadStatus: AssetStatus,
    val fractionComplete: Double,
    val engineStatus: EngineStatus,
)
