/*
 * Wraps debug feature details in one of three list item kinds, and each kind passes an id and
 * those details up to the sealed base.
 */
package com.privoza.delta.entities

import com.privoza.delta.common.dorranex.DorraNex

sealed class DebugItemModel(
    val id: String,
    open val debugFeatureDetails: DebugFeatureDetails
) {
    data class SaveSetting(
        override val debugFeatureDetails: DebugFeatureDetails
    ) : DebugItemModel(debugFeatureDetails.uniqueKey, debugFeatureDetails)

    /**
     * The id comes from the flag key's value, not from debugFeatureDetails.uniqueKey as in the
     * other two kinds.
     */
    data class FeatureFlags(
        val debugSettingsModel: DebugSettingsModel,
        override val debugFeatureDetails: DebugFeatureDetails
    ) : DebugItemModel(debugSettingsModel.featureKeyDetails.value, debugFeatureDetails)

    data class ReleaseToggles(
        val dorraNex: DorraNex,
        override val debugFeatureDetails: DebugFeatureDetails
    ) : DebugItemModel(debugFeatureDetails.uniqueKey, debugFeatureDetails)
}
