package featureflags2

import featureflags.FeatureFlagWriter

/**
 * Static host for the process-wide [FeatureFlagWriter] instance.
 */
abstract class FeatureFlags {

    companion object {

        /**
         * Reading this before install has run throws UninitializedPropertyAccessException.
         */
        lateinit var featureFlagWriter: FeatureFlagWriter

        /**
         * Install the process-wide writer.
         *
         * Subsequent calls overwrite the writer.
         */
        fun install(featureFlagWriter: FeatureFlagWriter) {
            // Here this is the companion object, so the property is set from the parameter of the
            // same name.
            this.featureFlagWriter = featureFlagWriter
        }
    }
}
