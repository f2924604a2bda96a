/*
 * Keeps one shared FeatureFlagReader in the companion object, assigned through setInstance.
 */
package app.features3

import app.flags.FeatureFlagReader

abstract class FeatureFlags {

    companion object {

        /**
         * Reading this before setInstance runs throws UninitializedPropertyAccessException.
         */
        lateinit var featureFlagReader: FeatureFlagReader

        fun setInstance(featureFlagReader: FeatureFlagReader) {
            this.featureFlagReader = featureFlagReader
        }
    }
}
