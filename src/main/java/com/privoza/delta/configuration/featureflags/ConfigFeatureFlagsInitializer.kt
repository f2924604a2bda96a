/*
 * Contract for writing config-driven feature flags and observing when that work has completed.
 */
package com.privoza.delta.configuration.featureflags

import com.privoza.delta.configuration.models.DcgConfig
import io.reactivex.Observable

interface ConfigFeatureFlagsInitializer {

    fun addConfigFeatureFlags(config: DcgConfig)

    val isInitialized: Observable<Boolean>
}
