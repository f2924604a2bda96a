/*
 * Exposes the feature-flag initializer, reader and writer, plus the build flavor, from a Dagger
 * graph. Owner is implemented by whatever holds the component, so callers can reach it through
 * that holder.
 */
package com.privoza.delta.inject

import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.flavor.BuildFlavor

interface CMSComponent {

    interface Owner {

        val cmsComponent: CMSComponent
    }

    fun getFeatureFlagInitializer(): FeatureFlagInitializer

    fun getFeatureFlagReader(): FeatureFlagReader

    fun getFeatureFlagWriter(): FeatureFlagWriter

    fun getBuildFlavor(): BuildFlavor
}
