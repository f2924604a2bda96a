/*
 * Immutable download event; with no arguments, type and stop reason are UNKNOWN and the asset id
 * is empty.
 */
package com.privoza.delta.offlinevideo

data class DownloadNotification(val type: NotificationType = NotificationType.UNKNOWN,
                                val stopReason: StopReason = StopReason.UNKNOWN,
                                val assetId: String = "")
