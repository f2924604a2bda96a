/*
 * Holds one shared FeatureFlagWriter set by init; reading writer before init throws
 * UninitializedPropertyAccessException, and later init calls replace it.
 */
package com.privoza.delta.featureflag.writer.legacy

import com.privoza.delta.featureflag.writer.FeatureFlagWriter

class StaticFeatureFlagWriter {
    companion object {
        @Deprecated("You should inject FeatureFlagWriter instead")
        lateinit var writer: FeatureFlagWriter
        fun init(featureFlagWriter: FeatureFlagWriter) {
            writer = featureFlagWriter
        }
    }
}
