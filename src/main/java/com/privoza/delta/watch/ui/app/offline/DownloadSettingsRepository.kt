/*
 * Reads download settings from the config stream and falls back to DISABLED when none are set.
 */
package com.privoza.delta.watch.ui.app.offline

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.DownloadsSettings

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Repository for downloads-related settings
 */
class DownloadSettingsRepository constructor(private val configObs: Observable<DcgConfig>) : DownloadSettingsRepo {

    /**
     * Returns single of [DownloadsSettings] model
     */
    override fun getDownloadSettings(): Single<DownloadsSettings> {
        // singleOrError needs the config stream to emit exactly one item and complete; no item, or
        // a second item, ends the Single with an error.
        return configObs.map { dcgConfig -> dcgConfig.downloadsSettings ?: DownloadsSettings.DISABLED }
                                .singleOrError()
    }
}
