package com.privoza.delta.featureflag

import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.flavor.BuildFlavor

/**
 * Writes default feature flags for the application.
 */
interface FeatureFlagInitializer {
    /**
     * Called with the writer that receives the defaults; buildFlavor is passed so implementations
     * can choose defaults per flavor.
     */
    fun initialize(writer: FeatureFlagWriter, buildFlavor: BuildFlavor)
}
