package app.featureflags

import com.privoza.delta.configuration.models.DcgConfig

/**
 * Writes the feature flags and settings a config carries into the local flag state.
 */
interface FeatureFlagApplier {

    fun applyConfig(config: DcgConfig)
}
