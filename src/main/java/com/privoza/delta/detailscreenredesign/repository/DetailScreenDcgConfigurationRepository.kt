/*
 * Turns the remote detail-screen config into a DetailScreenConfiguration for a requested screen
 * type. Factory derives the config stream from DcgConfigRepository and wires in an adapter backed
 * by CommonStringsProvider, and the repository then maps each emitted config through that adapter.
 */
package com.privoza.delta.detailscreenredesign.repository

import androidx.compose.runtime.internal.StabilityInferred

import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.configuration.models.DetailScreenConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenConfiguration

import io.reactivex.Single

@StabilityInferred(parameters = 0)
class DetailScreenDcgConfigurationRepository(
    private val detailScreenConfig: Single<DetailScreenConfig>,
    private val detailScreenConfigurationAdapter: DetailScreenConfigurationAdapter
) : DetailScreenConfigurationRepository {
    /**
     * The adaptation runs per subscription, so each subscriber gets a result built from whatever
     * config the source emits for it.
     */
    override fun getDetailScreenConfiguration(detailScreenType: String): Single<DetailScreenConfiguration> =
        detailScreenConfig
            .map { detailScreenConfigurationAdapter.adapt(it, detailScreenType) }

    @StabilityInferred(parameters = 0)
    class Factory {
        /**
         * Only composes streams: no config is read until the result of
         * getDetailScreenConfiguration is subscribed.
         */
        fun create(
            dcgConfigRepository: DcgConfigRepository
        ): DetailScreenDcgConfigurationRepository =
            dcgConfigRepository.config
                .map { it.detailScreen }
                .let {
                    DetailScreenDcgConfigurationRepository(
                        detailScreenConfig = it,
                        detailScreenConfigurationAdapter = DetailScreenConfigurationAdapter(
                            stringProvider = CommonStringsProvider
                        )
                    )
                }
    }
}
