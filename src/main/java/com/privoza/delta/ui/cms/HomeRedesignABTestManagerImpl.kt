/*
 * Picks the home layout variation by combining a tablet check on the app resources with the
 * HOME_REDESIGN feature flag.
 */
package com.privoza.delta.ui.cms

import android.app.Application
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariation
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import javax.inject.Inject

class HomeRedesignABTestManagerImpl @Inject constructor(
    private val featureFlagReader: FeatureFlagReader,
    private val application: Application
) : HomeRedesignABTestManager {
    override fun getVariation(abVariationKey: ABVariationKey): ABVariation {
        // Tablets always get the original layout, and because && short-circuits, the flag is read
        // only on non-tablet devices.
        val useNewLayout = !application.resources.isTablet() &&
            featureFlagReader.isFeatureEnabled(FeatureFlagKey.HOME_REDESIGN)
        val variationValue = when {
            useNewLayout -> HomeRedesignKeys.VARIATION_1
            else -> HomeRedesignKeys.ORIGINAL
        }
        // Wraps the chosen key string; for example, a phone with the flag on yields variation_1.
        return ABVariation(variationValue)
    }
}
