package com.privoza.delta.common.featureflag

/**
 * Very simple wrapper to store a static instance of [FeatureFlagReader]
 */
class StaticFeatureFlagReader {
    /**
     * The last repository constructed replaces any earlier one.
     */
    companion object {

        /**
         * Note: use this only when you don't have access to dependency injection.
         *
         * You should inject [FeatureFlagReader] when you need this.
         */
        @Deprecated(message = "You should inject FeatureFlagReader instead")
        lateinit var reader: FeatureFlagReader

        /**
         * Must run before reader is read, or lateinit access throws.
         */
        fun init(featureFlagReader: FeatureFlagReader) {
            reader = featureFlagReader
        }
    }
}
