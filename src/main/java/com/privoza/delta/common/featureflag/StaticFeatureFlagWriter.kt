package com.privoza.delta.common.featureflag

/**
 * Very simple wrapper to store a static instance of [FeatureFlagWriter]
 */
class StaticFeatureFlagWriter {
    /**
     * The last repository constructed replaces any earlier one.
     */
    companion object {

        /**
         * Note: use this only when you don't have access to dependency injection.
         *
         * You should inject [FeatureFlagWriter] when you need this.
         */
        @Deprecated(message = "You should inject FeatureFlagWriter instead")
        lateinit var writer: FeatureFlagWriter

        /**
         * Must run before writer is read, or lateinit access throws.
         */
        fun init(featureFlagWriter: FeatureFlagWriter) {
            writer = featureFlagWriter
        }
    }
}
