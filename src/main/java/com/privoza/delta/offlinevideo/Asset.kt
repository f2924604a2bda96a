package com.privoza.delta.offlinevideo

import androidx.annotation.Keep
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.download.model.DownloadStatus
import app.download.model.PermissionChecker
import com.google.gson.annotations.SerializedName

interface Asset {
    fun getAssetId(): String

    fun getAssetType(): PermissionChecker

    fun getStatus(): DownloadStatus

    fun getMetadata(): Metadata

    fun getPriority(): Int

    fun getSizeBytes(): Long

    fun getProgressPercent(): Double

    fun getDownloadSpeed(): Double

    /**
     * Each mark replaces the whole UiStatus, so setting one flag clears the other two to null.
     */
    fun markNew(isNew: Boolean) {
        getMetadata().uiStatus = UiStatus(newForUser = isNew)
    }

    fun markExpired(expired: Boolean) {
        getMetadata().uiStatus = UiStatus(expiredForUser = expired)
    }

    fun markDownloadError(downloadError: Boolean) {
        getMetadata().uiStatus = UiStatus(downloadErrorForUser = downloadError)
    }

    companion object {
        /**
         * Returns null when no DownloadStatus has the given code.
         */
        fun fromId(id: Int): DownloadStatus? {
            return DownloadStatus.values().find { it.code == id }
        }
    }

    /**
     * Keep stops shrinking from renaming this class, whose fields are read by name during JSON
     * mapping.
     */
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
