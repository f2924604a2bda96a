/*
 * Decides whether an incoming flag update may replace a stored flag by comparing override sources,
 * then calls the caller's update or add action or logs a refusal.
 */
package flag.update

import app.feature.result.FeatureFlagSource
import app.features2.FlagUpdateData
import logging.Logger
import app.source.SourceLabels

class FlagUpdateHandler(private val flagOverrideSourceProvider: SourceLabels) {
    fun applyFlagUpdate(
        flags: Map<String, FeatureFlagSource>,
        flagUpdateData: FlagUpdateData,
        updateFlag: () -> Unit,
        addFlag: () -> Unit,
    ) {
        val key = flagUpdateData.key
        val containsKey = flags.containsKey(key)
        val featureFlagSource = flags[key]
        // An update wins when its source is at least the stored overrideSource, so an equal source
        // also updates; the !! holds because containsKey is true and the map's values are
        // non-null.
        if (containsKey && featureFlagSource!!.overrideSource <= flagUpdateData.source) {
            updateFlag()
        } else if (containsKey) {
            Logger.log(
                "Refusing to update flag data = ${flagUpdateData}.\nSource Name: ${flagOverrideSourceProvider.label(
                    flagUpdateData.source
                )}\nThe value is superseded as ${featureFlagSource!!.featureFlagAcceptor.value} by ${featureFlagSource.overrideSource}"
            )
        } else {
            // A key not yet in the map is added whatever its source.
            addFlag()
        }
    }
}
