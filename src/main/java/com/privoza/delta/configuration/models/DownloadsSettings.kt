/*
 * Download feature settings: an enabled flag plus optional tuning and queue limit, with DISABLED
 * as the shared off state.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class DownloadsSettings(
    val enabled: Boolean,
    @SerializedName("settings")
    val settings: DownloadConfig?,
    @SerializedName("queueLimit")
    val queueLimit: DownloadQueueLimit?
) {
    companion object {
        /**
         * Static field for Java callers.
         */
        @JvmField
        val DISABLED = DownloadsSettings(enabled = false, settings = null, queueLimit = null)
    }
}
