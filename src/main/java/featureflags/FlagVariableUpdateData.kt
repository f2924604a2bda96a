/*
 * Pairs a feature key with the update data for that flag.
 */
package featureflags

import app.features2.FlagUpdateData

data class FlagVariableUpdateData(
    val featureKey: String,
    val flagUpdateData: FlagUpdateData
)
