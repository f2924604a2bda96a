/*
 * Converts the default flag list into a new map from key string to flag result on every read.
 * Boolean flags take their enabled state from the flag's state value, and string flags are always
 * enabled. Both kinds carry the flag's value and a default-constructed FeatureVariableResult.
 */
package app.inject2

import featureflags.FeatureVariableResult
import app.features.BooleanFlag
import app.features.StringFlag
import flagsource.FlagMapReader
import app.feature.result.FeatureFlagResult
import toggle.ToggleStore
import java.util.HashMap

class DefaultFlagsProvider(private val defaultFlags: DefaultFlags) : FlagMapReader {
    override fun read(): Map<String, FeatureFlagResult> {
        return HashMap<String, FeatureFlagResult>().also {
            putFlagEntries(it)
        }
    }

    private fun putFlagEntries(map: HashMap<String, FeatureFlagResult>) {
        for (flag in defaultFlags.flags()) {
            // This matches the exact runtime class, so subclasses of BooleanFlag or StringFlag,
            // and any other flag type, are left out of the map.
            when (flag::class) {
                BooleanFlag::class -> {
                    val boolFlag = flag
                    // A null state value counts as false. A later flag with the same key string
                    // replaces an earlier one.
                    map[boolFlag.key.key] = FeatureFlagResult(
                        ToggleStore((boolFlag.state.value ?: false) as Boolean),
                        boolFlag.value,
                        FeatureVariableResult()
                    )
                }

                StringFlag::class -> {
                    val strFlag = flag
                    map[strFlag.key.key] = FeatureFlagResult(
                        ToggleStore(true),
                        strFlag.value,
                        FeatureVariableResult()
                    )
                }
            }
        }
    }

    companion object
}
