/*
 * Fills a feature flag writer at startup. initialize applies the flavor-level flags first, then
 * passes the same writer and flavor to the subclass hook for its own flags.
 */
package com.privoza.delta

import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.featureflag.writer.setSetting
import com.privoza.delta.flavor.BuildFlavor

abstract class FeatureFlagsInitializationProvider :
    FeatureFlagInitializer {

    override fun initialize(writer: FeatureFlagWriter, buildFlavor: BuildFlavor) {
        setupFlavorSpecificFeatureFlags(writer, buildFlavor)
        setupFrontDoorSpecificFeatureFlags(writer, buildFlavor)
    }

    private fun setupFlavorSpecificFeatureFlags(
        writer: FeatureFlagWriter,
        buildFlavor: BuildFlavor
    ) {
        // Only the MOCK flavor gets fixed debug latitude and longitude values. Every other flavor
        // writes nothing here.
        when (buildFlavor) {
            BuildFlavor.MOCK -> {
                writer.setSetting(FeatureFlagKey.LATITUDE_DEBUG_VALUE, "-7.491667", 0)
                writer.setSetting(FeatureFlagKey.LONGITUDE_DEBUG_VALUE, "110.004444", 0)
            }

            else -> Unit
        }
    }

    /**
     * Subclasses supply the remaining flags for the given flavor. This hook runs second, after the
     * flavor defaults.
     */
    protected abstract fun setupFrontDoorSpecificFeatureFlags(
        writer: FeatureFlagWriter,
        buildFlavor: BuildFlavor
    )
}
