/*
 * Holds one application-scoped, in-memory map of boolean feature flags, where each entry also
 * carries that feature's variables. The map starts as the configuration map merged with saved
 * overrides. Accepted flags go through the flag overrider, and the whole map is persisted through
 * the settings save handler after each one. Both of these collaborators are Dagger Lazy, so they
 * are created only on their first get().
 */
package com.privoza.delta.featureflag.common

import com.privoza.delta.featureflag.base.FeatureMapReader
import com.privoza.delta.featureflag.entity.FlagUpdateData
import com.privoza.delta.featureflag.entity.boolean_.BooleanFeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult
import com.privoza.delta.featureflag.entity.variable.FeatureVariableResult
import com.privoza.delta.featureflag.inject.GitHubFeatureMapBoolean
import com.privoza.delta.featureflag.inject.OverriddenFeatureMapBoolean
import com.privoza.delta.featureflag.reader.flags.FlagsReader
import com.privoza.delta.featureflag.repository.write.FlagOverrider
import com.privoza.delta.featureflag.settings.SettingsSaveHandler
import com.privoza.delta.inject.ApplicationScope
import dagger.Lazy
import javax.inject.Inject

@ApplicationScope
class FlagsReaderImpl @Inject constructor(
    @GitHubFeatureMapBoolean private val configFeatureMapReader: FeatureMapReader,
    @OverriddenFeatureMapBoolean private val overriddenSavedFlagsReader: FeatureMapReader,
    private val flagOverrider: Lazy<FlagOverrider>,
    private val settingsSaveHandler: Lazy<SettingsSaveHandler>
) : FlagsReader {

    /**
     * Built once, at construction. For a key present in both maps, the overridden entry wins,
     * because + keeps the right-hand value.
     */
    private val _flags: MutableMap<String, FeatureFlagResult> =
        (configFeatureMapReader.getFeaturesMap() + overriddenSavedFlagsReader.getFeaturesMap()).toMutableMap()

    /**
     * Exposes the live mutable map as read-only, so callers see later changes and can still mutate
     * the variable maps nested in its entries.
     */
    override val flags: Map<String, FeatureFlagResult>
        get() = _flags

    /**
     * Replaces any existing entry for the key, dropping its variables. The new entry is a false
     * flag with override source 0 and an empty variable result.
     */
    override fun addFeature(key: String) {
        _flags[key] = FeatureFlagResult(
            featureFlagAcceptor = BooleanFeatureFlagAcceptor(initialValue = false),
            overrideSource = 0,
            featureVariableResult = FeatureVariableResult()
        )
    }

    override fun saveFlags() {
        settingsSaveHandler.get().checkAndSaveSettings(flags)
    }

    /**
     * The overrider is given the read-only view while the actions write to _flags, so both refer
     * to the same map.
     */
    override fun acceptFlag(flagUpdateData: FlagUpdateData<Boolean>) {
        flagOverrider.get().tryUpdate(
            overriddenMap = flags,
            flagUpdateData = flagUpdateData,
            updateValueAction = {
                _flags[flagUpdateData.key]!!.also {
                    // Updating in place keeps the acceptor object, so anyone observing this flag
                    // sees the new value.
                    it.overrideSource = flagUpdateData.source
                    it.featureFlagAcceptor.accept(flagUpdateData.value)
                }
            },
            addValueAction = {
                _flags[flagUpdateData.key] = FeatureFlagResult(
                    featureFlagAcceptor = BooleanFeatureFlagAcceptor(initialValue = flagUpdateData.value),
                    overrideSource = flagUpdateData.source,
                    featureVariableResult = FeatureVariableResult()
                )
            }
        )
        // Saves after tryUpdate, whether or not either action ran.
        saveFlags()
    }
}
