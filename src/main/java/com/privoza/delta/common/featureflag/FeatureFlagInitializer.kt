package com.privoza.delta.common.featureflag

/**
 * The FeatureFlagInitializer receives an instance of a FeatureFlagWriter and performs initialization.
 */
interface FeatureFlagInitializer {
    /**
     * The writer is passed in so implementations can set flag values without owning the flag
     * storage.
     */
    fun initialize(writer: FeatureFlagWriter)
}
