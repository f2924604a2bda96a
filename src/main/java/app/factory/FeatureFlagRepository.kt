/*
 * Holds one mutable feature-flag map, merged at construction from two readers, where an entry from
 * the second reader replaces one from the first with the same key. Each update goes through a
 * handler fetched from its supplier on every call. That handler gets the map and two callbacks,
 * one to change a known flag and one to add a new flag, and a save always follows. getFlags
 * returns that same live map.
 */
package app.factory

import app.di5.Supplier
import app.feature.result.FeatureFlagResult
import app.features2.FlagUpdateData
import app.prefs2.SettingsFlagsStore
import featureflags.FeatureVariableResult
import flag.update.FlagUpdateHandler
import flagreader.FlagMapReader
import toggle.ToggleStore

class FeatureFlagRepository(
        private val configFeatureMapReader: FlagMapReader,
        private val overriddenSavedFlagsReader: FlagMapReader,
        private val flagOverrider: Supplier<out FlagUpdateHandler>,
        private val settingsSaveHandler: Supplier<SettingsFlagsStore>
) : flagrepository.FeatureFlagRepository {

    private val flagsMap = (configFeatureMapReader.loadFlags() + overriddenSavedFlagsReader.loadFlags()).toMutableMap()

    override fun addDefaultFlag(key: String) {
        flagsMap.put(key, FeatureFlagResult(initialValue = ToggleStore(false),
                overrideSource = 0,
                featureVariables = FeatureVariableResult()))
    }

    override fun updateFlag(flagUpdateData: FlagUpdateData) {
        flagOverrider.get().applyFlagUpdate(flagsMap, flagUpdateData,
                // updates a flag that is already known
                overrideExecutor = {
                    flagsMap[flagUpdateData.key]!!.apply {
                        overrideSource = flagUpdateData.source
                        featureFlagAcceptor.accept(flagUpdateData.value)
                    }
                },
                // adds a flag that is not known yet
                addNewExecutor = {
                    flagsMap.put(flagUpdateData.key, FeatureFlagResult(ToggleStore(flagUpdateData.value as Boolean), flagUpdateData.source, FeatureVariableResult()))
                })
        saveFlags()
    }

    override fun saveFlags() = settingsSaveHandler.get().saveFlagsIfEnabled(flagsMap)

    override fun getFlags(): Map<String, FeatureFlagResult> = flagsMap
}
