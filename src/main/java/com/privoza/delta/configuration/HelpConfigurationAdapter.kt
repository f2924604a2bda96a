package com.privoza.delta.configuration

import com.privoza.delta.analytics.ccpa.CcpaConfiguration
import com.privoza.delta.configuration.model.HelpConfiguration
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.Single
import javax.inject.Inject

class HelpConfigurationAdapter @Inject
constructor(
    private val dcgConfigRepository: DcgConfigRepository
) : ConfigurationAdapter<Single<HelpConfiguration>> {

    // Each emission of the repository's config is mapped to a new HelpConfiguration, taking the
    // FAQ from the customer support section and the CCPA settings from the ccpa section.
    override fun loadConfiguration(): Single<HelpConfiguration> {
        return dcgConfigRepository.config.map {
            val ccpaConfig = it.ccpaConfig
            HelpConfiguration(
                it.customerSupport,
                CcpaConfiguration(
                    ccpaConfig?.url.orEmpty(),
                    ccpaConfig?.displayCcpaLink ?: false,
                    ccpaConfig?.displayCcpaScreen ?: false,
                    ccpaConfig?.pixelTrackingUrl.orEmpty(),
                    defaultCcpaValue = ccpaConfig?.defaultCcpaValue.orEmpty()
                )
            )
        }
    }
}
