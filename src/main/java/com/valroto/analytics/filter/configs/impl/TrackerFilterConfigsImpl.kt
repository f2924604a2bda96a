/*
 * Reads the enabled tracker list from a feature-flag variable, resolving the flag reader through
 * its supplier on every call and splitting the string on commas. Entries are not trimmed, so a
 * value such as "adobe, heap" yields "adobe" and " heap" with a leading space, and a single name
 * with no comma yields a one-element list.
 */
package com.valroto.analytics.filter.configs.impl

import app.di5.Supplier
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.valroto.analytics.filter.configs.TrackerFilterConfigs

class TrackerFilterConfigsImpl(
    private val featureFlagReader: Supplier<FeatureFlagReader>
) : TrackerFilterConfigs {
    // Comma-separated tracker names from the feature flag, "composite" when unset
    override fun getAnalyticsTrackerConfig(): List<String> =
        featureFlagReader.get().getVariable(
            GetFeatureVariableRequest(
                featureKey = FeatureFlagKey.ENABLED_ANALYTICS_TRACKERS,
                featureVariable = FeatureFlagKey.ENABLED_ANALYTICS_TRACKERS.value,
                type = String::class,
                fallback = "composite"
            )
        ).split(",")

}
