package com.privoza.delta.configuration.models

import jk0.c_2

data class DownloadsSettings(
    val enabled: Boolean,
    @c_2("settings")
    val settings: DownloadConfig?,
    @c_2("queueLimit")
    val queueLimit: DownloadQueueLimit?
) {
    companion object {
        /**
         * Shared instance with downloads off and no settings or queue limit.
         */
        @JvmField
        val DISABLED = DownloadsSettings(enabled = false, settings = null, queueLimit = null)
    }
}
