/*
 * Models three kinds of debug entry as a sealed hierarchy, so a `when` over DebugSetting must
 * cover every variant. Each variant supplies its details through the overridden property and
 * chooses its key in the superclass call.
 */
package debug

import app.toggle.DorraNex

sealed class DebugSetting(val key: String, private val details: DebugFeatureDetails) {
    abstract val debugFeatureDetails: DebugFeatureDetails

    data class ReleaseToggles(val dorraNex: DorraNex, override val debugFeatureDetails: DebugFeatureDetails) :
        DebugSetting(debugFeatureDetails.uniqueKey, debugFeatureDetails)
    
    /**
     * Unlike the other two variants, the key comes from the feature key, not from uniqueKey.
     */
    data class FeatureFlags(val debugSettingsModel: DebugSettingsModel, override val debugFeatureDetails: DebugFeatureDetails) :
        DebugSetting(debugSettingsModel.featureKeyDetails.key, debugFeatureDetails)
    
    data class SaveSetting(override val debugFeatureDetails: DebugFeatureDetails) :
        DebugSetting(debugFeatureDetails.uniqueKey, debugFeatureDetails)
}
