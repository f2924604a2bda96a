/*
 * Maps the config emitted by the injected repository's Single into a StoreConfiguration built from
 * its storeConfig section, so callers get store settings without the full config.
 */
package com.privoza.delta.configuration

import com.privoza.delta.configuration.model.StoreConfiguration
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.inject.ApplicationScope
import io.reactivex.Single
import javax.inject.Inject

@ApplicationScope
class StoreConfigurationAdapter @Inject
constructor(
    private val dcgConfigRepository: DcgConfigRepository
) {
    fun loadStoreConfiguration(): Single<StoreConfiguration> {
        return dcgConfigRepository.config.map {
           StoreConfiguration(it.storeConfig)
        }
    }
}
