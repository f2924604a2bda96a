/*
 * Holds a process-wide FeatureFlagReader for code that has no injection; reading reader before
 * init has run throws, since it is lateinit.
 */
package com.privoza.delta.featureflag.reader.legacy

import com.privoza.delta.featureflag.reader.FeatureFlagReader

class StaticFeatureFlagReader {
    companion object {
        @Deprecated("You should inject FeatureFlagReader instead")
        lateinit var reader: FeatureFlagReader

        fun init(featureFlagReader: FeatureFlagReader) {
            reader = featureFlagReader
        }
    }
}
