/*
 * Supplies download settings as a one-value Rx source that callers zip with other lookups.
 */
package com.privoza.delta.watch.ui.app.offline

import com.privoza.delta.configuration.models.DownloadsSettings

import io.reactivex.Single

interface DownloadSettingsRepo {
    fun getDownloadSettings(): Single<DownloadsSettings>
}
