/*
 * Converts feature flag results to and from a flatter settings form used for JSON storage: mapFrom
 * keeps each flag's source, boolean value and string-valued variables, and mapTo rebuilds flag
 * results from that form. The returned outer maps keep the input's key order through
 * LinkedHashMap.
 */
package com.privoza.delta.featureflag.settings

import com.privoza.delta.featureflag.entity.boolean_.BooleanFeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.flagAcceptor.AnyFeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult
import com.privoza.delta.featureflag.entity.result.FlagResult
import com.privoza.delta.featureflag.entity.variable.FeatureVariableResult
import com.privoza.delta.featureflag.settings.entity.SettingsFlagResult
import com.privoza.delta.featureflag.settings.entity.SettingsVariableResult
import com.privoza.delta.mapper.Mapper
import javax.inject.Inject

class SettingsFlagsMapper @Inject constructor() :
    Mapper<Map<String, FeatureFlagResult>, Map<String, SettingsFlagResult>> {

    override fun mapFrom(incoming: Map<String, FeatureFlagResult>): Map<String, SettingsFlagResult> {
        val newFlagValues: MutableMap<String, SettingsFlagResult> =
            LinkedHashMap()
        // Each flag produces exactly one settings entry under the same key.
        for (entry in incoming) {
            val flagKey = entry.key
            val flagOverrideSource = entry.value.overrideSource
            // Assumes each flag acceptor holds a Boolean; any other value makes this cast throw
            // ClassCastException.
            val boolValue = entry.value.featureFlagAcceptor.value as Boolean
            // Variables are read as a map from variable key to FlagResult.
            val variable: Map<String, FlagResult<*>> = entry.value.featureVariableResult
                .value as Map<String, FlagResult<*>>
            val newVariable: MutableMap<String, SettingsVariableResult> =
                LinkedHashMap()
            for (variableEntry in variable.entries) {
                val variableKey = variableEntry.key
                val variableOverrideSource = variableEntry.value.overrideSource
                val value = variableEntry.value.featureFlagAcceptor.value
                // Every variable value is stored as text: a String passes through unchanged, and
                // anything else is converted, so Int 5 becomes "5".
                val strValue = when (value) {
                    is String -> value
                    else -> value.toString()
                }
                val variableResult =
                    SettingsVariableResult(
                        variableOverrideSource,
                        strValue
                    )
                newVariable[variableKey] = variableResult
            }
            val result = SettingsFlagResult(
                flagOverrideSource,
                boolValue,
                newVariable
            )
            newFlagValues[flagKey] = result
        }

        return newFlagValues
    }

    /**
     * Variables come back only as the stored strings wrapped in AnyFeatureFlagAcceptor, so an Int
     * variable saved as "5" returns as the String "5", not as 5.
     */
    override fun mapTo(outgoing: Map<String, SettingsFlagResult>): Map<String, FeatureFlagResult> {
        val newFlagValues: MutableMap<String, FeatureFlagResult> =
            LinkedHashMap()
        for (entry in outgoing) {
            val flagKey = entry.key
            // The stored boolean is wrapped back into a BooleanFeatureFlagAcceptor for the flag
            // itself.
            val flagAcceptor = BooleanFeatureFlagAcceptor(
                entry.value.value
            )
            val flagOverrideSource = entry.value.overrideSource
            val variableResults: Map<String, SettingsVariableResult> = entry.value.variableMap
            val newVariableResults: MutableMap<String, FlagResult<Any>> =
                LinkedHashMap()
            for (variableResultEntry in variableResults.entries) {
                val variableKey = variableResultEntry.key
                val variableOverrideSource = variableResultEntry.value.overrideSource
                val value = variableResultEntry.value.value
                val variableFlagAcceptor = AnyFeatureFlagAcceptor(value as Any)
                val flagResult: FlagResult<Any> = FlagResult(
                    variableFlagAcceptor,
                    variableOverrideSource
                )
                newVariableResults[variableKey] = flagResult
            }
            val result = FeatureFlagResult(
                flagAcceptor,
                flagOverrideSource,
                FeatureVariableResult(HashMap(newVariableResults))
            )
            newFlagValues[flagKey] = result
        }
        return newFlagValues
    }
}
