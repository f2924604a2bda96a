/*
 * Describes an offline video asset: its identifiers, permission and status, progress and size
 * figures, and time windows, plus mutable Metadata that carries per-user UI flags. Each mark
 * method replaces the whole uiStatus with a fresh UiStatus, so setting one flag resets the other
 * two to null. getAssetStatus maps an integer code back to an AssetStatus by a linear search over
 * all values.
 */
package com.privoza.delta.offlinevideo

import androidx.annotation.Keep
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

interface Asset {
    val uuid: String

    val url: String

    val assetId: String

    val lastPermissionResponse: AssetPermission?

    val downloadStatus: AssetStatus?

    var metaData: Metadata

    val downloadProgress: Int

    var endWindow: Long

    val currentSize: Double

    val expectedSize: Double

    val contentLength: Double

    val completionTime: Long

    var startWindow: Long

    var downloadExpiry: Long

    var expiryAfterPlay: Long

    fun markNew(isNew: Boolean) {
        metaData.uiStatus = UiStatus(newForUser = isNew)
    }

    fun markExpired(expired: Boolean) {
        metaData.uiStatus = UiStatus(expiredForUser = expired)
    }

    fun markDownloadError(downloadError: Boolean) {
        metaData.uiStatus = UiStatus(downloadErrorForUser = downloadError)
    }

    companion object {
        /**
         * Returns null when no AssetStatus has the given code.
         */
        fun getAssetStatus(id: Int): AssetStatus? {
            // If two statuses shared a code, the first in declaration order would be returned.
            return AssetStatus.values().find { it.status == id }
        }
    }

    @Keep
    @JsonClass(generateAdapter = true)
    class Metadata(
        @field:SerializedName("series_name")
        @Json(name = "series_name")
        var seriesName: String? = null,
        @field:SerializedName("title")
        var title: String? = null,
        var playerScreenVideoItem: PlayerScreenVideoItem? = null,
        var uiStatus: UiStatus? = null,
        var expectedSize: Double? = null
    )
}
