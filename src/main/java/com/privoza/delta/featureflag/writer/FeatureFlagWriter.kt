/*
 * Declares writes of a key's checked state or variable details, each tagged with an integer source
 * and an internal marker defaulting to false, plus a setter and getter for persisting settings
 * across app restarts.
 */
package com.privoza.delta.featureflag.writer

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableDetails

interface FeatureFlagWriter {

    fun setFeatureChecked(
        key: FeatureFlagKey,
        checked: Boolean,
        source: Int,
        internal: Boolean = false
    )

    fun setFeatureVariable(
        key: FeatureFlagKey,
        featureValue: FeatureVariableDetails,
        source: Int,
        internal: Boolean = false
    )

    fun setSettingsSavedAcrossAppRestarts(value: Boolean)

    fun isSettingsSavedAcrossAppRestarts(): Boolean
}
