/*
 * Reads the toast display duration in seconds from the configuration repository as a Flowable, and
 * emits defaultValue (0 unless set) when the configuration lookup fails.
 */
package com.privoza.delta.watch.ui.app.videoplayer

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.ConfigItemRepository
import io.reactivex.Flowable

class ConfigToastDisplayDurationRepository(
    private val dcgConfigRepo: ConfigItemRepository<DcgConfig>,
    private val defaultValue: Int = 0
) : ToastDisplayDurationRepository {

    override fun getToastDisplayDuration(): Flowable<Int> = dcgConfigRepo.getConfiguration()
        .map { it.toastDisplayDurationInSeconds }
        .onErrorReturnItem(defaultValue)
        .toFlowable()
}
