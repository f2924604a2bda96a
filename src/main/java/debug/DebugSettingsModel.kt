/*
 * Pairs a feature's key with its value details for debug settings.
 */
package debug

import app.features.FeatureKey
import app.features2.FeatureValueDetails

data class DebugSettingsModel(
    val featureKeyDetails: FeatureKey,
    val featureValueDetails: FeatureValueDetails
)
