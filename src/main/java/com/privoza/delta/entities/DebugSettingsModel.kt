/*
 * Pairs a feature flag key with its value details; DebugItemModel.FeatureFlags takes its id from
 * that key.
 */
package com.privoza.delta.entities

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureValueDetails

data class DebugSettingsModel(
    val featureKeyDetails: FeatureFlagKey,
    val featureValueDetails: FeatureValueDetails
)
