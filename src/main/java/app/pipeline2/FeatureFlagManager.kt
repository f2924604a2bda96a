/*
 * Connects flag writes to their stores: each boolean flag update goes to flagsReader, each
 * variable update goes to commonFeatureVariableProvider, and the save-settings toggle either
 * stores a copy of the current flags or clears the stored ones. Building an instance registers it
 * with FeatureFlagWriters and then hands it, with the build flavor, to the listener.
 */
package app.pipeline2

import app.env.Environment2
import app.features.FeatureKey
import app.features.FlagListener
import app.features2.FeatureValue
import app.features2.FlagUpdateData
import app.prefs2.SaveSettingsPreference
import app.prefs2.SettingsFlagsStore
import featureflags.FlagVariableUpdateData
import featureflags2.FeatureFlagWriters
import reader.FlagsReader
import variables.CommonFeatureVariableProvider
import writer.FeatureFlagWriter

class FeatureFlagManager(
    private val buildFlavor: Environment2,
    private val flagsReader: FlagsReader,
    private val settingsSaveHandler: SettingsFlagsStore,
    private val settingPrefHandler: SaveSettingsPreference,
    featureFlagInitializer: FlagListener,
    private val commonFeatureVariableProvider: CommonFeatureVariableProvider,
) : FeatureFlagWriter {

    init {
        FeatureFlagWriters.register(this)
        featureFlagInitializer.onFlagsChanged(
            this, buildFlavor
        )
    }

    override fun isSaveSettingsAcrossRestarts() =
        settingPrefHandler.isSaveSettingsAcrossRestarts()

    /**
     * True saves flagsReader.flags as they stand at this moment; false clears whatever was saved
     * earlier.
     */
    override fun onSaveSettingsChanged(isSaveSettings: Boolean) {
        if (isSaveSettings) {
            settingsSaveHandler.saveFlags(flagsReader.flags)
        } else if (!isSaveSettings) {
            settingsSaveHandler.clearSavedFlags()
        }
    }

    /**
     * The update is keyed by the feature's key string, while the inner FlagUpdateData carries
     * featureValue.key in the slot where updateFlag puts the feature key.
     */
    override fun updateFeatureVariable(key: FeatureKey, featureValue: FeatureValue, source: Int, isLastOverrideTTL: Boolean) {
        commonFeatureVariableProvider.setFeatureVariable(
            FlagVariableUpdateData(
                key.key,
                FlagUpdateData(
                    featureValue.value,
                    featureValue.key,
                    source,
                    isLastOverrideTTL
                )
            )
        )
    }

    /**
     * Boolean flags bypass the variable provider and are written straight into flagsReader with
     * the feature's key string.
     */
    override fun updateFlag(key: FeatureKey, value: Boolean, source: Int, isLastOverrideTTL: Boolean) {
        flagsReader.setFlag(
            FlagUpdateData(
                value,
                key.key,
                source,
                isLastOverrideTTL
            )
        )
    }
}
