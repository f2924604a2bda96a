/*
 * Converts feature flag results between the in-memory model and the settings form that gets
 * stored, in both directions, keeping every map key. Each flag and each of its variables keeps its
 * overrideSource, but only the raw value is carried across. toStoredFlags takes the values out of
 * their acceptors, and toModelFlags wraps them again, putting flags in a ToggleStore and variables
 * in a ValueHolder.
 */
package app.prefs2

import app.feature.result.FeatureFlagResult
import app.feature.result.FeatureFlagState
import featureflags.FeatureVariableResult
import settings.SettingsFlagResult
import settings.SettingsVariableResult
import state.ValueHolder
import toggle.ToggleStore

class FlagsMapper {
    fun toStoredFlags(incoming: Map<FeatureKey, FeatureFlagResult>): Map<FeatureKey, SettingsFlagResult> {
        return incoming.mapValues { (_, flag) ->
            SettingsFlagResult(
                overrideSource = flag.overrideSource,
                value = flag.featureFlagAcceptor.value,
                variableMap = flag.featureVariableResult.variables.mapValues { (_, variable) ->
                    SettingsVariableResult(
                        overrideSource = variable.overrideSource,
                        value = variable.featureFlagAcceptor.value
                    )
                }
            )
        }
    }

    /**
     * Variables are copied into a new HashMap before being handed to FeatureVariableResult, so the
     * result holds its own mutable map instead of the one that mapValues builds.
     */
    fun toModelFlags(outgoing: Map<FeatureKey, SettingsFlagResult>): Map<FeatureKey, FeatureFlagResult> {
        return outgoing.mapValues { (_, spFlag) ->
            FeatureFlagResult(
                featureFlagAcceptor = ToggleStore(spFlag.value),
                overrideSource = spFlag.overrideSource,
                featureVariableResult = FeatureVariableResult(
                    HashMap(
                        spFlag.variableMap.mapValues { (_, spVariable) ->
                            FeatureFlagState(
                                featureFlagAcceptor = ValueHolder(spVariable.value as Any),
                                overrideSource = spVariable.overrideSource
                            )
                        }
                    )
                )
            )
        }
    }
}
