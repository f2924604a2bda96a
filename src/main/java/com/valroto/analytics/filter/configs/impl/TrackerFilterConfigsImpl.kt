package com.valroto.analytics.filter.configs.impl

import app.di5.Supplier
import app.features.FeatureKey
import app.flags.FeatureFlagReader
import app.features2.GetFeatureVariableRequest
import com.valroto.analytics.filter.configs.TrackerFilterConfigs

/**
 * Reads the enabled tracker names from a feature flag at each call, not cached.
 */
class TrackerFilterConfigsImpl(
    private val featureFlagReader: Supplier<FeatureFlagReader>
) : TrackerFilterConfigs {
    // Comma-separated tracker names from the feature flag, "composite" when unset
    override fun getAnalyticsTrackerConfig(): List<String> =
        featureFlagReader.get().getFeatureVariable(
            GetFeatureVariableRequest(
                featureKey = FeatureKey.ENABLED_ANALYTICS_TRACKERS,
                featureVariable = FeatureKey.ENABLED_ANALYTICS_TRACKERS.key,
                type = String::class,
                fallback = "composite"
            )
        ).split(",")

}
